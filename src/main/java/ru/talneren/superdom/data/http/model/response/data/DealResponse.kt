package ru.talneren.superdom.data.http.model.response.data

/** A purchase deal for an offer. */
data class DealResponse(
    val id: String?,
    val title: String?,
    val offerId: Int?,
)
