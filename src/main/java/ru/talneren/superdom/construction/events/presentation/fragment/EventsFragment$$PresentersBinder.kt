package ru.talneren.superdom.construction.events.presentation.fragment

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.talneren.superdom.construction.events.presentation.presenter.EventsPresenter

class `EventsFragment$$PresentersBinder` : moxy.PresenterBinder<EventsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in EventsFragment>> {
        val presenters = ArrayList<PresenterField<in EventsFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    /**
     * The name must match EventsFragment's presenter field, which bind assigns; the class is what
     * makes the cast in bind hold.
     */
    inner class PresenterBinder : PresenterField<EventsFragment>(
        "presenter",
        null,
        EventsPresenter::class.java
    ) {
        override fun bind(target: EventsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as EventsPresenter
        }

        /**
         * Builds a presenter with no arguments whenever Moxy has none stored for this fragment.
         */
        override fun providePresenter(delegated: EventsFragment): MvpPresenter<*> {
            return EventsPresenter()
        }
    }
}
