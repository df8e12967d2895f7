/*
 * Every callback is abstract, so an orders listener must handle each one. The date and time
 * results both arrive as OrdersTimeModel.
 */
package ru.talneren.superdom.domain.listener

import ru.talneren.superdom.data.http.model.response.data.OrdersData
import ru.talneren.superdom.domain.listener.base.BaseListener
import ru.talneren.superdom.domain.model.orders.OrdersTimeModel

interface OrdersListener : BaseListener {
    fun onData(data: OrdersData)
    fun onPaginateStarted()
    fun onPaginateFinished(data: OrdersData)
    fun onLoadingDates(data: OrdersTimeModel)
    fun onLoadingTime(data: OrdersTimeModel)
    fun onSetComplete()
    fun onConfirmTime()
}
