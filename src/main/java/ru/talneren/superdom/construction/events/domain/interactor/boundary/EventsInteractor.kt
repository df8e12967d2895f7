package ru.talneren.superdom.construction.events.domain.interactor.boundary

import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol

/** Loads the events feed; answers go to an EventsListener. */
interface EventsInteractor : BaseInteractorProtocol {
    /** The events of one type (newsFeedTypeName), or of every type when null; a new call drops the one awaited. */
    fun loadEvents(type: String?)
}
