package ru.talneren.superdom.data.http.model.response.item

/** A day a form's date field offers (timestamp in seconds). */
data class AvailableDateItem(
    val timestamp: Long,
    val isAvailable: Boolean,
)
