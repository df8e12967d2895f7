package ru.talneren.superdom.data.http.model.response.data

/** The answer to a sent booking form: the titles of the fields still missing, empty when it was accepted. */
data class BookingErrorData(
    val errors: List<String>?,
)
