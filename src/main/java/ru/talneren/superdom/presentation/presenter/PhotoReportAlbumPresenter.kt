/*
 * Loads one building's album for a year and month through the inherited interactor.
 * onPhotoAlbumLoaded builds the list of URLs and a FastAdapter with one item per URL. A tap opens
 * PhotoSliderFragment at the tapped position, with the whole URL list. navigateTo here is the
 * project's own extension imported from core.
 */
package ru.talneren.superdom.presentation.presenter

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import ru.talneren.superdom.core.navigateTo
import ru.talneren.superdom.data.http.model.response.data.TitledItemsData
import ru.talneren.superdom.data.http.model.response.item.ImageItem
import ru.talneren.superdom.presentation.activity.boundary.PhotoReportAlbumView
import ru.talneren.superdom.presentation.adapter.PhotoReportAlbumItem
import ru.talneren.superdom.presentation.fragment.global.PhotoSliderFragment
import ru.talneren.superdom.presentation.model.SliderMediaModel
import ru.talneren.superdom.presentation.presenter.base.ConstructionPresenter

/** A month's album of a building; a photo opens the full-screen slider at it. */
class PhotoReportAlbumPresenter(
    private val buildingId: Int,
    private val year: Int,
    private val month: Int,
) : ConstructionPresenter<PhotoReportAlbumView>() {

    override fun loadData(withProgress: Boolean) {
        super.loadData(withProgress)
        interactor.loadPhotoAlbum(buildingId, year, month)
    }

    override fun onPhotoAlbumLoaded(album: TitledItemsData<ImageItem>) {
        // Null URLs become empty strings instead of being dropped, so grid positions match slider
        // positions. For example, a, null and c become "a", "" and "c", and tapping c at position
        // 2 opens the slider on "c".
        val urls = ArrayList(album.items.orEmpty().map { it.url.orEmpty() })
        val itemAdapter = ItemAdapter<PhotoReportAlbumItem>()
        val adapter = FastAdapter.with(itemAdapter)
        itemAdapter.set(urls.map { PhotoReportAlbumItem(it) })
        adapter.onClickListener = { _, _, _, position ->
            router.navigateTo(PhotoSliderFragment.create(SliderMediaModel(position, urls)))
            true
        }
        viewState.setHeader(album.title.orEmpty())
        viewState.initRecycler(adapter)
        viewState.showContent()
    }
}
