package ru.talneren.superdom.data.http.model.response.data

import ru.talneren.superdom.data.http.model.response.item.OfferItem

/** The offers the user keeps as favourites. */
data class FavoritesData(
    val items: List<OfferItem>?,
)
