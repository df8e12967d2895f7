package ru.talneren.superdom.presentation.activity.boundary

import com.mikepenz.fastadapter.FastAdapter
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.talneren.superdom.presentation.adapter.PhotoReportItem

@StateStrategyType(AddToEndSingleStrategy::class)
interface PhotoReportView : NonNullErrorPageView {
    fun initRecycler(adapter: FastAdapter<PhotoReportItem>)
    fun setHeader(header: String)
}
