/*
 * One raw event, where EventsMapper treats date as Unix seconds and newsFeedTypeName as the type
 * selector.
 */
package ru.talneren.superdom.construction.events.data.model.response.item

data class EventItem(
    val id: Int,
    val date: Long?,
    val title: String?,
    val newsFeedTypeName: String?,
    val newsFeedTypeTitle: String,
    val preview: String?,
    val image: String?
)
