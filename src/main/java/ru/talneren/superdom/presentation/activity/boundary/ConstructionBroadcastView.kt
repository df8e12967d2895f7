/*
 * A page of broadcast covers whose list is bound through the given adapter, under a header.
 */
package ru.talneren.superdom.presentation.activity.boundary

import com.mikepenz.fastadapter.FastAdapter
import ru.talneren.superdom.presentation.adapter.BroadcastCoverItem

interface ConstructionBroadcastView : NewBasePageView {
    fun initRecycler(adapter: FastAdapter<BroadcastCoverItem>)
    fun setHeader(header: String)
}
