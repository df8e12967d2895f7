package ru.talneren.superdom.data.http.model.response.data

/** A tag on an offer; the colour is a design-system colour name. */
data class OfferTagsItem(
    val title: String?,
    val icon: String?,
    val type: String?,
    val backgroundColor: String?,
)
