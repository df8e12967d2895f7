/*
 * Parking callbacks, all of them abstract. Errors for a single position carry that position so the
 * listener can tell which one failed, and car errors have a callback of their own.
 */
package ru.talneren.superdom.domain.listener

import ru.talneren.superdom.data.http.model.response.data.CarsData
import ru.talneren.superdom.data.http.model.response.data.ParkingData
import ru.talneren.superdom.domain.listener.base.BaseListener

interface ParkingListener : BaseListener {
    /** placesCount is the number of the user's parking places. */
    fun onData(data: ParkingData, placesCount: Int)
    fun onDataForPosition(data: ParkingData, position: Int)
    fun onErrorForPosition(title: String, message: String, position: Int)
    fun onCarsData(data: CarsData)
    fun onCarsError(title: String, message: String)
    /**
     * Unlike the other error callbacks, this one carries a message but no title.
     */
    fun onErrorSetData(message: String)
}
