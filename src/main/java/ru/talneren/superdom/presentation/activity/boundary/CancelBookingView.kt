/*
 * A booking cancellation page. The header, subtitle, buttons and chosen reason replay their latest
 * value to a new view. The reason picker and the closing of the screen run only once.
 */
package ru.talneren.superdom.presentation.activity.boundary

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.OneExecution
import ru.talneren.superdom.data.http.model.response.data.ButtonsItem
import ru.talneren.superdom.domain.model.ListPickerModel

@StateStrategyType(AddToEndSingleStrategy::class)
interface CancelBookingView : NonNullErrorPageView {
    fun initHeader(title: String)

    fun initSubTitle(title: String)

    fun initButtons(button: ButtonsItem)

    fun showCancelReasonValue(title: String)

    @OneExecution
    fun showCancelReasonDialog(cancelReasonListCached: ArrayList<ListPickerModel>)

    @OneExecution
    fun closeScreenAndUpdate()
}
