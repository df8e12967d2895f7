/*
 * Plain values for the parts of a promotion's details screen; every text and link field may be
 * null.
 */
package ru.talneren.superdom.domain.model.public_zone

/** A promotion's action button; action is the link it opens, and a button without one is inactive. */
data class ButtonModel(val title: String?, val isActive: Boolean, val action: String?)

/**
 * The url may be null, so callers must handle an image with no link.
 */
data class ImageModel(val url: String?)

/** A document of a promotion, opened by its link. */
data class DocumentModel(val title: String?, val url: String?)

/** An offer taking part in a promotion; link is its page. */
data class OfferModel(val id: Int, val title: String?, val price: String?, val image: String?, val link: String?)
