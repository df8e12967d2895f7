package ru.talneren.superdom.construction.events.presentation.fragment.view

import ru.talneren.superdom.construction.events.domain.entity.EventEntity
import ru.talneren.superdom.domain.model.Placeholder
import ru.talneren.superdom.presentation.activity.boundary.NewBasePageView
import ru.talneren.superdom.presentation.widget.design_system.chips_block.common.ChipsItem

interface EventsView : NewBasePageView {
    fun showTypes(chips: ArrayList<ChipsItem>)
    fun showEvents(events: ArrayList<EventEntity>)
    fun showEventsLoadingProgress()
    fun showPlaceholder(placeholder: Placeholder)
}
