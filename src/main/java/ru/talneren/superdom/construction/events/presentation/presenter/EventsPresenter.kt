package ru.talneren.superdom.construction.events.presentation.presenter

import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import javax.inject.Inject
import ru.talneren.superdom.R
import ru.talneren.superdom.construction.events.NewsfeedDetailsCreator
import ru.talneren.superdom.construction.events.domain.entity.EventEntity
import ru.talneren.superdom.construction.events.domain.entity.EventTypeEnum
import ru.talneren.superdom.construction.events.domain.entity.EventsEntity
import ru.talneren.superdom.construction.events.domain.interactor.boundary.EventsInteractor
import ru.talneren.superdom.construction.events.domain.listener.EventsListener
import ru.talneren.superdom.construction.events.presentation.fragment.view.EventsView
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.DetailPromotionFragment
import ru.talneren.superdom.presentation.model.NewsfeedDetailsScreenData
import ru.talneren.superdom.presentation.presenter.base.BasePresenter
import ru.talneren.superdom.presentation.widget.design_system.chips_block.common.ChipsItem

/**
 * The events feed: one chip per EventTypeEnum constant (its id is the constant's ordinal), the
 * first chosen at the start, and the events of the chosen type. A promotion opens its page, any
 * other event the newsfeed details.
 */
class EventsPresenter : BasePresenter<EventsView>(), EventsListener {

    @Inject
    lateinit var interactor: EventsInteractor

    @Inject
    lateinit var router: Router

    private var typeId: Int? = 0

    init {
        MyApplication.getAppComponent().inject(this)
        interactor.setListener(this)
    }

    override fun onFirstViewAttach() {
        val titles = MyApplication.getContext().resources.getStringArray(R.array.event_types)
        viewState.showTypes(ArrayList(EventTypeEnum.values().map { ChipsItem(it.ordinal, titles[it.ordinal], it.ordinal == typeId) }))
        super.onFirstViewAttach()
    }

    override fun loadData(withProgress: Boolean) {
        super.loadData(withProgress)
        getEventsByType(typeId)
    }

    /** A null id lists the events of every type. */
    fun getEventsByType(id: Int?) {
        typeId = id
        viewState.showEventsLoadingProgress()
        interactor.loadEvents(id?.let { EventTypeEnum.values()[it].type })
    }

    override fun onEventsLoaded(events: EventsEntity) {
        if (events.items.isEmpty()) {
            viewState.showPlaceholder(events.placeholder)
        } else {
            viewState.showEvents(events.items)
            viewState.showContent()
        }
    }

    /** Only the texts: the feed's showError() would replace them with the common title. */
    override fun onLoadingError(title: String?, message: String?) = viewState.setErrorMessage(title, message)

    fun openDetailsEvent(event: EventEntity) {
        if (event.type == EventTypeEnum.PROMOTION) {
            router.navigateTo(FragmentScreen { DetailPromotionFragment.getNewInstance(event.id) })
        } else {
            val data = NewsfeedDetailsScreenData(event.id.toString(), event.type.type, event.badgeTitle, true)
            router.navigateTo(ActivityScreen(intentCreator = NewsfeedDetailsCreator(data)))
        }
    }

    override fun onDestroy() {
        interactor.dispose()
        super.onDestroy()
    }
}
