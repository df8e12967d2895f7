/*
 * Declares loading of parking passes, current or archived, and of the payment data for one pass.
 */
package ru.talneren.superdom.domain.interactor.boundary

import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol

interface ParkingPassesInteractor: BaseInteractorProtocol {
    fun loadPasses(archive: Boolean = false)
    fun loadPayData(passId: Int)
}
