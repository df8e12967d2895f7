package ru.talneren.superdom.data.http.model.response.data

/** A booking's summary before it is confirmed. */
data class BookingPageConfirmData(
    val bookingId: Int,
    val offerTitle: String?,
    val rateTitle: String?,
    val price: String?,
)
