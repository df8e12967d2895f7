/*
 * Adds error texts, which may be null, to the page states; every call is kept and replayed.
 */
package ru.talneren.superdom.presentation.activity.boundary

import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndStrategy::class)
interface NewBasePageView : BasePageView {
    fun setErrorMessage(title: String?, message: String?)
}
