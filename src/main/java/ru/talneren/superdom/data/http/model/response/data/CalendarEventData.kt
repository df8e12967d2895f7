package ru.talneren.superdom.data.http.model.response.data

/** An event to offer for the device calendar; startAt and endAt are in ms. */
data class CalendarEventData(
    val eventTitle: String?,
    val timezone: String?,
    val startAt: Long,
    val endAt: Long,
)
