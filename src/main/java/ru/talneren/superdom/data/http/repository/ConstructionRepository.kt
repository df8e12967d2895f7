/*
 * Wraps each ConstructionService call in BaseRemoteRepository's apiCompose transformer, so callers
 * get the same Single types as the service with the base class's handling applied. Each method is
 * a one-line pass-through that forwards its arguments to the service unchanged.
 */
package ru.talneren.superdom.data.http.repository

import io.reactivex.Single
import ru.talneren.superdom.data.http.base.ApiErrorHandler
import ru.talneren.superdom.data.http.base.BaseRemoteRepository
import ru.talneren.superdom.data.http.service.ConstructionService

/** ConstructionService's calls, off the main thread and with their failures as BaseError. */
class ConstructionRepository(
    apiErrorHandler: ApiErrorHandler,
    private val service: ConstructionService,
) : BaseRemoteRepository(apiErrorHandler) {

    /**
     * An extension so every call reads service.x().api(); compose applies the shared transformer,
     * and the repository adds nothing else.
     */
    private fun <T : Any> Single<T>.api(): Single<T> = compose(apiCompose())

    fun getEvents(type: String?, fromRow: Int) = service.getEvents(type, fromRow).api()

    fun getPromotion(id: Int) = service.getPromotion(id).api()

    fun getConstructionProgress(projectId: String) = service.getConstructionProgress(projectId).api()

    fun getOnlineTranslations(buildingId: Int) = service.getOnlineTranslations(buildingId).api()

    fun getPhotoReports(buildingId: Int) = service.getPhotoReports(buildingId).api()

    fun getPhotoAlbum(buildingId: Int, year: Int, month: Int) = service.getPhotoAlbum(buildingId, year, month).api()
}
