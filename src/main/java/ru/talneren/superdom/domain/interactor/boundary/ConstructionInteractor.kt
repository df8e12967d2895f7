/*
 * Every method returns nothing; results come back later through the ConstructionListener set by
 * setListener. The last three methods load online translations, photo reports and a photo album
 * for a building.
 */
package ru.talneren.superdom.domain.interactor.boundary

import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol

/** Loads a promotion and a project's construction progress; answers go to a ConstructionListener. */
interface ConstructionInteractor : BaseInteractorProtocol {
    fun loadPromotion(id: Int)
    fun loadConstructionProgress(projectId: String)
    fun loadOnlineTranslations(buildingId: Int)
    fun loadPhotoReports(buildingId: Int)
    /**
     * The year and month select which album to fetch.
     */
    fun loadPhotoAlbum(buildingId: Int, year: Int, month: Int)
}
