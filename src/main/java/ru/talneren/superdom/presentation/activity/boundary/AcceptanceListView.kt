/*
 * A list of the user's places for acceptance, with a header and a placeholder state. Each display
 * call replays only its latest value to a new view.
 */
package ru.talneren.superdom.presentation.activity.boundary

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.OneExecution
import ru.talneren.superdom.data.http.model.response.item.ProfileMyPlaceItem
import ru.talneren.superdom.domain.model.Placeholder

@StateStrategyType(AddToEndSingleStrategy::class)
interface AcceptanceListView : NewBasePageView {
    fun initHeader(title: String)

    fun showAcceptanceList(list: ArrayList<ProfileMyPlaceItem>)

    fun showPlaceholder(placeholder: Placeholder)

    /** Opens the acceptance of a place; not replayed, so a reattached view does not open it again. */
    @OneExecution
    fun showAcceptance(id: Int)
}
