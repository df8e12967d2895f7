/*
 * Displays one customer through state calls that each replay only their latest value to a new
 * view. One-off calls cover the progress dialog, closing the screen and the removal prompt.
 */
package ru.talneren.superdom.presentation.activity.boundary

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/** A customer's card: contacts, status, payment day, and the remove, share and edit actions. */
@StateStrategyType(AddToEndSingleStrategy::class)
interface CustomerView : MvpView {
    fun showProgress()
    fun showContent()
    fun setErrorMessage(title: String?, message: String?)

    /**
     * Shown and hidden by one-off calls, so a view that attaches while work is running gets no
     * dialog.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProgressDialog(text: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideProgressDialog()

    /** The customer is gone: the screen closes. */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun completeWork()

    /** Asks to confirm the removal, which then calls CustomerPresenter.removeCustomer(). */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun askForRemoveCustomer()

    fun setNameText(name: String)
    fun setStatusText(status: String)
    fun setDateText(date: String)
    fun initAvatar(url: String)
    /**
     * Visibility calls are separate methods from the text setters, so each keeps its own last
     * value when replayed.
     */
    fun setContactsLayVisibility(isVisible: Boolean)
    fun setPhoneLayVisibility(isVisible: Boolean)
    fun setPhoneText(phone: String)
    /**
     * Click setup is its own call, so the number shown and the number a tap uses are passed
     * separately.
     */
    fun initPhoneClick(phone: String)
    fun setEmailLayVisibility(isVisible: Boolean)
    fun setEmailText(email: String)
    fun initEmailClick(email: String)
    fun initShareLayoutClick(link: String)
    fun setPaymentDateVisibility(isVisible: Boolean)
    fun setPaymentDateText(text: String)

    /** Lets the payment day be picked, starting from [paymentDay] (0: none yet). */
    fun initPaymentLayoutEdit(paymentDay: Int)
    fun setRemoveLayVisibility(isVisible: Boolean)
    fun setEditDataVisibility(isVisible: Boolean)
}
