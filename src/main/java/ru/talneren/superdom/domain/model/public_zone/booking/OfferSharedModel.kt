/*
 * What sharing an offer uses: a link, title and page icon, each optional.
 */
package ru.talneren.superdom.domain.model.public_zone.booking

data class OfferSharedModel(
    val link: String?,
    val title: String?,
    val pageIcon: String?,
)
