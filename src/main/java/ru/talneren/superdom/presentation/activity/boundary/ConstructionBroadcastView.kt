package ru.talneren.superdom.presentation.activity.boundary

import com.mikepenz.fastadapter.FastAdapter
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.talneren.superdom.presentation.adapter.BroadcastCoverItem

@StateStrategyType(AddToEndSingleStrategy::class)
interface ConstructionBroadcastView : NewBasePageView {
    fun initRecycler(adapter: FastAdapter<BroadcastCoverItem>)
    fun setHeader(header: String)
}
