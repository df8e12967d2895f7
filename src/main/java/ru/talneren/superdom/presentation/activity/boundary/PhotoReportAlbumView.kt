/*
 * An album's photo page: the photos are bound through the given adapter, and a header names the
 * album.
 */
package ru.talneren.superdom.presentation.activity.boundary

import com.mikepenz.fastadapter.FastAdapter
import ru.talneren.superdom.presentation.adapter.PhotoReportAlbumItem

interface PhotoReportAlbumView : NonNullErrorPageView {
    fun initRecycler(adapter: FastAdapter<PhotoReportAlbumItem>)
    fun setHeader(header: String)
}
