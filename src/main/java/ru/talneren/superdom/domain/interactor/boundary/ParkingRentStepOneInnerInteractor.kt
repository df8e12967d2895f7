/*
 * Declares the lookups for one parking rent step: space sizes, tariffs for a chosen size, an
 * amount calculation from a CalcRequest, and a check for spaces up to an end date.
 */
package ru.talneren.superdom.domain.interactor.boundary

import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol
import ru.talneren.superdom.domain.model.exploitation.passParking.CalcRequest

interface ParkingRentStepOneInnerInteractor: BaseInteractorProtocol {
    fun loadAutoSpaceSizes(parkingId: Int, tab: String, selected: Int? = null)
    fun loadTariffs(parkingId: Int, tab: String, autoSpaceSizeId: Int)
    fun postCalculationSubscriptionAmount(parkingId: Int, tab: String, calcRequest: CalcRequest)
    fun checkAutoSpaces(parkingId: Int, autoSpaceSizeId: Int, dateEnd: Long)
}
