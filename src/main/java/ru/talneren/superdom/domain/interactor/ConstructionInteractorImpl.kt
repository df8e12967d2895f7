/*
 * Forwards each construction request to ConstructionRepository and delivers the unwrapped data to
 * the matching ConstructionListener callback on the main thread. Every call, success or failure,
 * goes through load, and failures always reach onLoadingError. The subscriptions sit in the shared
 * disposable, so dispose() cancels them.
 */
package ru.talneren.superdom.domain.interactor

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.talneren.superdom.data.http.base.BaseResponse
import ru.talneren.superdom.data.http.repository.ConstructionRepository
import ru.talneren.superdom.domain.interactor.base.BaseInteractor
import ru.talneren.superdom.domain.interactor.boundary.ConstructionInteractor
import ru.talneren.superdom.domain.listener.ConstructionListener

class ConstructionInteractorImpl(private val repository: ConstructionRepository) :
    BaseInteractor<ConstructionListener>(), ConstructionInteractor {

    override fun loadPromotion(id: Int) = load(repository.getPromotion(id)) { listener.onPromotionLoaded(it) }

    override fun loadConstructionProgress(projectId: String) =
        load(repository.getConstructionProgress(projectId)) { listener.onConstructionProgressLoaded(it) }

    override fun loadOnlineTranslations(buildingId: Int) =
        load(repository.getOnlineTranslations(buildingId)) { listener.onOnlineTranslationsLoaded(it) }

    override fun loadPhotoReports(buildingId: Int) = load(repository.getPhotoReports(buildingId)) { listener.onPhotoReportsLoaded(it) }

    override fun loadPhotoAlbum(buildingId: Int, year: Int, month: Int) =
        load(repository.getPhotoAlbum(buildingId, year, month)) { listener.onPhotoAlbumLoaded(it) }

    /**
     * T is bounded to Any so that data, and the value passed to onData, is non-null in Kotlin.
     */
    private fun <T : Any> load(call: Single<BaseResponse<T>>, onData: (T) -> Unit) {
        disposable.add(
            call.observeOn(AndroidSchedulers.mainThread()).subscribe(
                { onData(it.data) },
                { listener.onLoadingError(getErrorTitle(it), getErrorMessage(it)) }
            )
        )
    }
}
