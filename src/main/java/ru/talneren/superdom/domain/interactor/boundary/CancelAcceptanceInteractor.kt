/*
 * Declares a single operation that cancels an acceptance by id with a CancelReason and returns
 * Unit.
 */
package ru.talneren.superdom.domain.interactor.boundary

import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol
import ru.talneren.superdom.domain.model.public_zone.CancelReason

interface CancelAcceptanceInteractor : BaseInteractorProtocol {

    fun cancelAcceptance(id: Int, cancelReason: CancelReason)
}
