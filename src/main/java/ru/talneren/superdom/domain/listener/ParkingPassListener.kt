/*
 * Receives parking pass results. Every callback has an empty default body, so an implementer
 * overrides only the ones it needs and the rest do nothing.
 */
package ru.talneren.superdom.domain.listener

import ru.talneren.superdom.domain.listener.base.BaseListener
import ru.talneren.superdom.domain.model.exploitation.PassDetails
import ru.talneren.superdom.domain.model.exploitation.passParking.InitialDataModel

interface ParkingPassListener: BaseListener {
    fun onPassLoaded(pass: PassDetails) {}
    fun onInitialData(initialDataModel: InitialDataModel) {}
    fun onSuccess() {}
}
