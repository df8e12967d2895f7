/*
 * A building's list of monthly photo reports, bound through the given adapter under a header.
 */
package ru.talneren.superdom.presentation.activity.boundary

import com.mikepenz.fastadapter.FastAdapter
import ru.talneren.superdom.presentation.adapter.PhotoReportItem

interface PhotoReportView : NonNullErrorPageView {
    fun initRecycler(adapter: FastAdapter<PhotoReportItem>)
    fun setHeader(header: String)
}
