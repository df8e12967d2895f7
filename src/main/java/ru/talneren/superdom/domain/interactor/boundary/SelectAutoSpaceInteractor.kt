/*
 * Declares one load of auto spaces filtered by parking, slot size and end date, with an optional
 * params string.
 */
package ru.talneren.superdom.domain.interactor.boundary

import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol

interface SelectAutoSpaceInteractor: BaseInteractorProtocol {
    fun loadData(parkingId: Int, slotSizeId: Int, dateEnd: Long, params: String = "")
}
