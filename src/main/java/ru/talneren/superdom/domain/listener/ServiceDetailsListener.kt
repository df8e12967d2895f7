/*
 * Receives outcomes for service details: the details and price data, error callbacks for
 * incidents, operations and price, and requests to move on to a web or form payment, a pass page,
 * event details or a calendar.
 */
package ru.talneren.superdom.domain.listener

import ru.talneren.superdom.data.http.model.response.data.CalendarEventData
import ru.talneren.superdom.data.http.model.response.data.OrderIncident
import ru.talneren.superdom.data.http.model.response.data.ServiceDetailsData
import ru.talneren.superdom.data.http.model.response.data.ServicePriceData
import ru.talneren.superdom.data.http.model.response.item.PostMessage
import ru.talneren.superdom.domain.listener.base.BaseListener

interface ServiceDetailsListener : BaseListener {

    /**
     * None of the ten callbacks declared here has a default body, so every implementer must handle
     * all of them.
     */
    fun onData(data: ServiceDetailsData)

    fun onPriceData(data: ServicePriceData)

    fun onIncidentError(incidentErrorData: OrderIncident)

    fun onOperationError(title: String, message: String)

    fun onRequiredWebViewPayment(paymentLink: String)

    fun onRequiredFormPayment(paymentContext: String)

    fun onRequiredPassPage(postMessage: PostMessage)

    fun onRequiredEventDetails(eventId: Int, scopeTypeId: Int)

    fun onRequiredCalendar(data: CalendarEventData)

    fun onPriceError()
}
