package ru.talneren.superdom.data.http.model.response.data

/** A booking of an offer at a rate; status is "created" until it is confirmed. */
data class BookingPlaceDetailData(
    val id: Int,
    val offerId: Int,
    val rateId: Int,
    val status: String?,
)
