package ru.talneren.superdom.data.http.model.response.item

/** An offer in a list: favourites, search results, similar offers. */
data class OfferItem(
    val id: Int,
    val buildingTitle: String?,
    val price: String?,
    val image: String?,
)
