/*
 * A button an offer shows, with its labels, links and value, all nullable.
 */
package ru.talneren.superdom.domain.model.public_zone.booking

data class OfferButtonModel(
    val name: String?,
    val title: String?,
    val paymentLink: String?,
    val link: String?,
    val value: String?,
)
