/*
 * Declares the parking calls. The module builds their implementation over one
 * ParkingRepositoryImpl on the parking Retrofit. Results come back through the listener set by
 * setListener.
 */
package ru.talneren.superdom.domain.interactor.boundary

import ru.talneren.superdom.data.http.model.response.item.UserCarItem
import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol

interface ParkingInteractor : BaseInteractorProtocol {
    fun loadData()
    fun loadDataForPosition(position: Int)
    fun loadCars(placeId: String, buildingId: String)
    fun setDataForPosition(cars: ArrayList<UserCarItem>, position: Int)
}
