/*
 * Adds an error title and message to the base page states; every call is replayed in order.
 */
package ru.talneren.superdom.presentation.activity.boundary

import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.StateStrategyType

/** A page whose error texts are never null. */
@StateStrategyType(AddToEndStrategy::class)
interface NonNullErrorPageView : BasePageView {
    fun setErrorMessage(title: String, message: String)
}
