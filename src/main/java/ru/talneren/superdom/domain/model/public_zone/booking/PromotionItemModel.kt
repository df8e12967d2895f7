/*
 * A promotion in an offer's list, known by id; its other fields are optional.
 */
package ru.talneren.superdom.domain.model.public_zone.booking

data class PromotionItemModel(
    val id: Int,
    val title: String?,
    val date: String?,
    val image: String?,
)
