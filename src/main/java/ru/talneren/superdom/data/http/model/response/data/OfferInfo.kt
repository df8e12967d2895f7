package ru.talneren.superdom.data.http.model.response.data

/** A note on an offer, with its icon. */
data class OfferInfo(
    val icon: String?,
    val description: String?,
)
