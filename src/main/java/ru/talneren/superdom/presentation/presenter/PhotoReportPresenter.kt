/*
 * Requests a building's monthly photo reports, sending a null id as 0, and shows one
 * PhotoReportItem per report. A tap on a report opens PhotoReportAlbumFragment for that report's
 * year and month. Unlike the album screen, no header is set from the reports' title.
 */
package ru.talneren.superdom.presentation.presenter

import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import ru.talneren.superdom.data.http.model.response.data.PhotoAlbumMonthData
import ru.talneren.superdom.data.http.model.response.data.TitledItemsData
import ru.talneren.superdom.presentation.activity.boundary.PhotoReportView
import ru.talneren.superdom.presentation.adapter.PhotoReportItem
import ru.talneren.superdom.presentation.fragment.publiczone.PhotoReportAlbumFragment
import ru.talneren.superdom.presentation.presenter.base.ConstructionPresenter

/** A building's monthly photo reports; a report opens its album. */
class PhotoReportPresenter(private val buildingId: Int?) : ConstructionPresenter<PhotoReportView>() {

    override fun loadData(withProgress: Boolean) {
        super.loadData(withProgress)
        interactor.loadPhotoReports(buildingId ?: 0)
    }

    override fun onPhotoReportsLoaded(reports: TitledItemsData<PhotoAlbumMonthData>) {
        val itemAdapter = ItemAdapter<PhotoReportItem>()
        val adapter = FastAdapter.with(itemAdapter)
        // Null items show as an empty list.
        itemAdapter.set(reports.items.orEmpty().map { PhotoReportItem(it) })
        adapter.onClickListener = { _, _, item, _ ->
            router.navigateTo(FragmentScreen { PhotoReportAlbumFragment.newInstance(buildingId ?: 0, item.report.year, item.report.month) })
            true
        }
        viewState.initRecycler(adapter)
        viewState.showContent()
    }
}
