package ru.talneren.superdom.data.http.model.response.data

/** The time slots of one acceptance day. */
data class AvailableTimes(
    val items: ArrayList<AcceptanceDateTimeItem>?,
    val timezone: String?,
)
