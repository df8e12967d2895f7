/*
 * Declares loading and paging of orders, both taking the same search, order and sort strings, plus
 * picking, setting and confirming a date and time for one order.
 */
package ru.talneren.superdom.domain.interactor.boundary

import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol

interface OrdersInteractor : BaseInteractorProtocol {

    fun loadData(searchQuery: String, order: String, sort: String)

    fun paginate(searchQuery: String, order: String, sort: String)

    fun getOrderDates(orderId: Int)

    fun getOrderTime(orderId: Int, timeStampDate: Long)

    fun setOrderTime(orderId: Int, timeStampDate: Long)
    fun confirmTime(orderId: Int)

}
