package ru.talneren.superdom.data.http.model.response.data

import ru.talneren.superdom.data.http.model.response.item.OfferItem

/** A list of offers shown beside an offer: similar ones or recently viewed ones. */
data class SimilarOffersData(
    val items: List<OfferItem>?,
)
