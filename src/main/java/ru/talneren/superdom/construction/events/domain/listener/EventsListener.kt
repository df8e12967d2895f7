package ru.talneren.superdom.construction.events.domain.listener

import ru.talneren.superdom.construction.events.domain.entity.EventsEntity
import ru.talneren.superdom.domain.listener.base.BaseListener

interface EventsListener : BaseListener {
    fun onEventsLoaded(events: EventsEntity)
}
