/*
 * An acceptance status page: header, texts and buttons. Each method keeps only its latest call for
 * a new view, so hiding and setting the description buttons are both replayed, in call order.
 */
package ru.talneren.superdom.presentation.activity.boundary

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.talneren.superdom.data.http.model.response.data.AcceptanceStatusData

@StateStrategyType(AddToEndSingleStrategy::class)
interface AcceptanceStatusView : NewBasePageView {
    fun initHeader(title: String?, hasDefectsHistory: Boolean)

    fun fillContentPage(subTitle: String?, description: String?)

    fun initActionButton(button: AcceptanceStatusData.Button)

    fun hideDescriptionButton()

    fun setDescriptionButton(buttons: List<AcceptanceStatusData.Button>)
}
