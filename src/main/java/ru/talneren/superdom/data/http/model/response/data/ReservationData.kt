package ru.talneren.superdom.data.http.model.response.data

import ru.talneren.superdom.data.http.model.response.item.OfferItem

/** The offers that can be booked and match the search criteria. */
data class ReservationData(
    val items: List<OfferItem>?,
)
