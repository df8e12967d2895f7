package ru.talneren.superdom.data.http.model.response.data

import ru.talneren.superdom.data.http.model.response.item.OfferItem

/** The offers of a building project. */
data class ProjectOffersData(
    val items: List<OfferItem>?,
)
