package ru.talneren.superdom.data.http.model.response.data

import ru.talneren.superdom.construction.events.data.model.response.item.EventItem

/** A page of the public-zone newsfeed; nextRow is the fromRow of the next page, -1 after the last. */
data class EventsData(
    val items: List<EventItem>?,
    val nextRow: Int,
)
