/*
 * Declares a single call that reads the customer's cars; ParkingRepositoryImpl implements it
 * alongside ParkingRepository.
 */
package ru.talneren.superdom.data.http.repository.boundary;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.CarsData;

public interface CarsRepository {

    /** The customer's cars; with a placeId, only those bound to that place. */
    Single<BaseResponse<CarsData>> getCars(String placeId);
}
