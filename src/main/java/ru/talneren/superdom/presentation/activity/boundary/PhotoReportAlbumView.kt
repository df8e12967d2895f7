package ru.talneren.superdom.presentation.activity.boundary

import com.mikepenz.fastadapter.FastAdapter
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.talneren.superdom.presentation.adapter.PhotoReportAlbumItem

@StateStrategyType(AddToEndSingleStrategy::class)
interface PhotoReportAlbumView : NonNullErrorPageView {
    fun initRecycler(adapter: FastAdapter<PhotoReportAlbumItem>)
    fun setHeader(header: String)
}
