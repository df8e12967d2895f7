package ru.talneren.superdom.data.http.model.response.data

/** The server's answer to an acceptance record: the booked visit, with startAt and endAt in seconds. */
data class AcceptanceCalendarEventData(
    val eventTitle: String?,
    val timezone: String?,
    val startAt: Long,
    val endAt: Long,
)
