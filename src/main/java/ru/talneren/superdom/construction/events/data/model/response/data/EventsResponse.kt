/*
 * Data part of the events reply; EventsMapper reads only items and placeholder from it.
 */
package ru.talneren.superdom.construction.events.data.model.response.data

import ru.talneren.superdom.construction.events.data.model.response.item.EventItem
import ru.talneren.superdom.domain.model.Placeholder

data class EventsResponse(
    val items: List<EventItem>,
    val nextRow: Int,
    val placeholder: Placeholder,
)
