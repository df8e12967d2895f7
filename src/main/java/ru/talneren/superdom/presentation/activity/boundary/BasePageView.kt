/*
 * Every call is kept and replayed in order, so a view that attaches later ends in the last state
 * that was set.
 */
package ru.talneren.superdom.presentation.activity.boundary

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.StateStrategyType

/** A page with progress, content and error states, which BasePresenter drives. */
@StateStrategyType(AddToEndStrategy::class)
interface BasePageView : MvpView {
    fun showProgress()
    fun showContent()
    fun showError()
}
