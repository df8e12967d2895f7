/*
 * Declares reading and updating one parking place, each addressed by placeId together with
 * buildingId; both answer with ParkingData.
 */
package ru.talneren.superdom.data.http.repository.boundary;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.ParkingUpdateData;
import ru.talneren.superdom.data.http.model.response.data.ParkingData;

public interface ParkingRepository {

    /**
     * Both ids are Strings, so swapping placeId and buildingId still compiles.
     */
    Single<BaseResponse<ParkingData>> getParkingData(String placeId, String buildingId);
    /** Binds the body's cars to the place and answers with the place as it is then. */
    Single<BaseResponse<ParkingData>> setParkingData(String placeId, String buildingId, ParkingUpdateData body);
}
