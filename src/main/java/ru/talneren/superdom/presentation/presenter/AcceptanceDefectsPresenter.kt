/*
 * Loads the acceptance form for offerId whenever openDefectPhotos is called, collects the images
 * of every defect into one flat list and gives the view one media item per image. A failed request
 * passes only the throwable's message to the view. The repository is injected in init, and every
 * request is held in one CompositeDisposable that is disposed when the presenter is destroyed.
 */
package ru.talneren.superdom.presentation.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import moxy.MvpPresenter
import javax.inject.Inject
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.data.http.model.response.item.AcceptanceMediaFileItem
import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository
import ru.talneren.superdom.presentation.activity.boundary.AcceptanceDefectsView

/** The photos of the defects recorded at a flat's acceptance, loaded when they are asked for. */
class AcceptanceDefectsPresenter(private val offerId: Int) : MvpPresenter<AcceptanceDefectsView>() {

    @Inject lateinit var repository: PublicZoneRepository

    private val disposable = CompositeDisposable()

    init {
        MyApplication.getAppComponent().inject(this)
    }

    fun openDefectPhotos() {
        // Each call starts a new request, and results are observed on the main thread before
        // viewState is touched. For example, defects with 2 images, null images and 3 images give
        // 5 items, and null defects give an empty list.
        disposable.add(repository.getAcceptanceForm(offerId).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
            val images = response.data.defects.orEmpty().flatMap { it.images.orEmpty() }
            viewState.showDefectPhotos(ArrayList(images.map { AcceptanceMediaFileItem(it, IMAGE_FILE_TYPE) }))
        }, { viewState.showDefectPhotosError(it.message) }))
    }

    override fun onDestroy() {
        disposable.dispose()
    }

    private companion object {
        /**
         * Every item sent to the view carries this same file type.
         */
        const val IMAGE_FILE_TYPE = 1
    }
}
