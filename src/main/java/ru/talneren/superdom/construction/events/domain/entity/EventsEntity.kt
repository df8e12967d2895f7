/*
 * EventsMapper's result: the mapped events in server order, plus the placeholder passed through.
 */
package ru.talneren.superdom.construction.events.domain.entity

import ru.talneren.superdom.domain.model.Placeholder

data class EventsEntity(
    val items: ArrayList<EventEntity>,
    val placeholder: Placeholder
)
