/*
 * The methods return nothing, and results arrive later through the listener.
 */
package ru.talneren.superdom.domain.interactor.boundary

import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol

/** One customer's card: answers through a CustomerListener. */
interface CustomerInteractor : BaseInteractorProtocol {

    /** The customer every later call is about. */
    fun initData(customerId: String)

    fun loadCustomerData()

    fun sendRemoveCustomer()

    /**
     * Sends the status and day together with the customer id from initData. The listener receives
     * the payment day taken from the server's answer.
     */
    fun updateCustomerPaymentDay(statusId: Int, paymentDay: Int)

    fun sendCustomerShareResult()
}
