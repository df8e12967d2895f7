package ru.talneren.superdom.domain.model

import java.io.Serializable

/** A public-zone push for a news item or a promotion; url is the entity name of its details. */
data class OpenNewsFeedPZ(val id: String, val url: String, val isPromotion: Boolean, val fromOffer: Boolean) : Serializable
