/*
 * Shows a screen of construction events for a Moxy presenter: a chip selector of event types above
 * a list of events. The presenter drives the screen through the EventsView callbacks. showTypes
 * fills the chips, showEventsLoadingProgress swaps the list for a progress bar, and showEvents
 * swaps it back and fills the list. The status-view methods show placeholders, errors, progress
 * and content. User actions go back to the presenter: a chip click requests events of that chip's
 * id, and a row click opens details for the row's entity.
 */
package ru.talneren.superdom.construction.events.presentation.fragment

import android.os.Bundle
import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import moxy.presenter.InjectPresenter
import ru.talneren.superdom.construction.events.domain.entity.EventEntity
import ru.talneren.superdom.construction.events.presentation.adapter.viewholder.EventViewHolder
import ru.talneren.superdom.construction.events.presentation.fragment.view.EventsView
import ru.talneren.superdom.construction.events.presentation.presenter.EventsPresenter
import ru.talneren.superdom.core.list.SimpleItemDecoration
import ru.talneren.superdom.core.utils.extensions.removeItemDecorations
import ru.talneren.superdom.databinding.FragmentEventsBinding
import ru.talneren.superdom.domain.model.Placeholder
import ru.talneren.superdom.presentation.fragment.publiczone.base.BasePZFragment
import ru.talneren.superdom.presentation.widget.design_system.chips_block.ChipsBlock
import ru.talneren.superdom.presentation.widget.design_system.chips_block.common.ChipsItem

class EventsFragment : BasePZFragment<FragmentEventsBinding>(FragmentEventsBinding::inflate),
    EventsView {

    @InjectPresenter
    lateinit var presenter: EventsPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setListener() {
        super.setListener()

        binder.typeSelector.setOnItemClickListener(object : ChipsBlock.OnItemClickListener {
            override fun onItemClicked(item: ChipsItem, position: Int) {
                // The chip's id is passed straight through as the type key, so chip ids must match
                // what the presenter expects.
                presenter.getEventsByType(item.id)
            }
        })
    }

    override fun showTypes(chips: ArrayList<ChipsItem>) {
        binder.typeSelector.setItems(chips)
    }

    /**
     * Each call builds a new ItemAdapter and FastAdapter and attaches them to the list. The list
     * and its click listener are therefore replaced each time, and the diff in
     * FastAdapterDiffUtil.set runs against an empty adapter.
     */
    override fun showEvents(events: ArrayList<EventEntity>) {
        binder.eventsProgressBar.visibility = View.GONE
        binder.events.visibility = View.VISIBLE

        val decoration = SimpleItemDecoration(8, 8, 20, 20)
        val eventsAdapter = ItemAdapter<EventViewHolder>()
        val fastAdapter = FastAdapter.with(eventsAdapter)

        // Old decorations are removed first so that repeated calls do not stack spacing on the
        // rows.
        binder.events.removeItemDecorations()
        binder.events.addItemDecoration(decoration)
        binder.events.adapter = fastAdapter

        val items = ArrayList<EventViewHolder>(events.size)

        events.forEach { items.add(EventViewHolder(it)) }

        FastAdapterDiffUtil.set(eventsAdapter, items)

        // Returning false tells FastAdapter that the click was not consumed. The handler passes
        // the row's EventEntity to the presenter.
        fastAdapter.onClickListener = { _, _, item, _ ->
            presenter.openDetailsEvent(item.item)
            false
        }
    }

    override fun showEventsLoadingProgress() {
        binder.events.visibility = View.GONE
        binder.eventsProgressBar.visibility = View.VISIBLE
    }

    override fun showPlaceholder(placeholder: Placeholder) {
        // Only the progress bar is hidden here; the events list keeps whatever visibility it had
        // before.
        binder.eventsProgressBar.visibility = View.GONE
        binder.statusView.showPlaceholder(placeholder)
    }

    override fun showProgress() {
        binder.statusView.showProgress()
    }

    override fun showContent() {
        binder.statusView.showContent()
    }

    override fun showError() {
        // Passes no title or message, unlike setErrorMessage below, which forwards the texts it is
        // given.
        binder.statusView.showError(null, null)
    }

    override fun setErrorMessage(title: String?, message: String?) {
        binder.statusView.showError(title, message)
    }

    override fun initTopPadding() {
        // do nothing
    }
}
