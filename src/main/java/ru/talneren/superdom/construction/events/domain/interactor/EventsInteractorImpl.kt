package ru.talneren.superdom.construction.events.domain.interactor

import io.reactivex.android.schedulers.AndroidSchedulers
import ru.talneren.superdom.construction.events.data.mapper.EventsMapper
import ru.talneren.superdom.construction.events.domain.interactor.boundary.EventsInteractor
import ru.talneren.superdom.construction.events.domain.listener.EventsListener
import ru.talneren.superdom.data.http.repository.ConstructionRepository
import ru.talneren.superdom.domain.interactor.base.BaseInteractor

class EventsInteractorImpl(private val repository: ConstructionRepository) :
    BaseInteractor<EventsListener>(), EventsInteractor {

    override fun loadEvents(type: String?) {
        // Only the first page: the feed does not paginate.
        disposable.clear()
        disposable.add(
            repository.getEvents(type, 0)
                .map(EventsMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { listener.onEventsLoaded(it) },
                    { listener.onLoadingError(getErrorTitle(it), getErrorMessage(it)) }
                )
        )
    }
}
