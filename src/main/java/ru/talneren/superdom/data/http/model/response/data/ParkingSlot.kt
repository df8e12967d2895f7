package ru.talneren.superdom.data.http.model.response.data

/** One parking slot: its number, whether a camera watches it, and whether it is chosen. */
data class ParkingSlot(
    val hasCamera: Boolean,
    val selected: Boolean,
    val number: String?
)
