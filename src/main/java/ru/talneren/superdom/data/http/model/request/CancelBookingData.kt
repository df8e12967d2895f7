package ru.talneren.superdom.data.http.model.request

/** Why a booking is cancelled: the reason picked (null when none is) and the user's comment. */
data class CancelBookingData(
    val reasonId: Int?,
    val comment: String,
)
