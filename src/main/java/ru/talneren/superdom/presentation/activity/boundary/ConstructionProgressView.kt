/*
 * A construction progress page; the quarters adapter supplies its list, below a header.
 */
package ru.talneren.superdom.presentation.activity.boundary

import ru.talneren.superdom.presentation.adapter.ConstructionQuartersAdapter

interface ConstructionProgressView : NewBasePageView {
    fun initRecycler(adapter: ConstructionQuartersAdapter)
    fun setHeader(header: String)
}
