/*
 * A Moxy view contract in which each command replaces earlier ones of the same method in the saved
 * state, so a reattached view gets the latest list, order and title again.
 */
package ru.talneren.superdom.presentation.fragment.poster.boundary

import androidx.annotation.StringRes
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.talneren.superdom.presentation.activity.boundary.NonNullErrorPageView
import ru.talneren.superdom.presentation.model.PosterCategory

/** A poster category's events: by day ([showCategories], titles keyed by first index) or recommended first. */
@StateStrategyType(AddToEndSingleStrategy::class)
interface PosterCategoryView : NonNullErrorPageView {
    fun showCategories(dates: Map<Int, String>, categories: List<PosterCategory>)
    fun showRecommendedCategories(categories: List<PosterCategory>)
    fun showOrder(@StringRes sort: Int)
    fun showTitle(title: String)

    /**
     * Focusing the search field runs once and is not replayed on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun focusSearchField()
}
