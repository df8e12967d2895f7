package ru.talneren.superdom.presentation.activity.boundary

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.talneren.superdom.presentation.adapter.ConstructionQuartersAdapter

@StateStrategyType(AddToEndSingleStrategy::class)
interface ConstructionProgressView : NewBasePageView {
    fun initRecycler(adapter: ConstructionQuartersAdapter)
    fun setHeader(header: String)
}
