/*
 * Declares the service-details calls, none of which return a value. The module builds their
 * implementation over a ServiceRepositoryImpl on the default Retrofit.
 */
package ru.talneren.superdom.domain.interactor.boundary

import ru.talneren.superdom.data.http.model.request.item.DynamicResultFormItem
import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol

interface ServiceDetailsInteractor : BaseInteractorProtocol {
    fun setTargetId(targetId: Int)
    fun setPassId(passId: Int)
    fun getServiceDetails()
    fun sendData(result: ArrayList<DynamicResultFormItem<Any>>)
    /**
     * This overload adds a force value on top of the plain sendData; what that value changes is up
     * to the implementation.
     */
    fun sendData(result: ArrayList<DynamicResultFormItem<Any>>, force: Int)
    fun calculateServicePrice(result: ArrayList<DynamicResultFormItem<Any>>)
    fun checkPayment()
    fun checkEventDetails()
}
