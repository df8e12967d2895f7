/*
 * A display-ready event whose date is already formatted, whose type is resolved to an enum and
 * whose preview is carried as subtitle.
 */
package ru.talneren.superdom.construction.events.domain.entity

data class EventEntity(
    val id: Int,
    val title: String?,
    val subtitle: String?,
    val image: String?,
    val dateTitle: String?,
    val type:  EventTypeEnum,
    val badgeTitle: String
)
