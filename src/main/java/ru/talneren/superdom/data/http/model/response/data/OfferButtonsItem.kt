package ru.talneren.superdom.data.http.model.response.data

/** An action button of an offer; paymentLink is set for buttons that pay. */
data class OfferButtonsItem(
    val name: String?,
    val title: String?,
    val paymentLink: String?,
    val value: String?,
)
