package ru.talneren.superdom.data.http.model.response.data

/** An employee who can hold the acceptance at a slot. */
data class AvailableTimeUser(
    val id: Int?,
)
