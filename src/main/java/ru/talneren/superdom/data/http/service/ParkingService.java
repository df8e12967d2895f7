/*
 * Retrofit interface for a parking place and the customer's cars. A place is addressed by placeId
 * in the path and buildingId in the query. Reads use GET, and updates PUT a ParkingUpdateData body
 * to the same URL.
 */
package ru.talneren.superdom.data.http.service;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.ParkingUpdateData;
import ru.talneren.superdom.data.http.model.response.data.CarsData;
import ru.talneren.superdom.data.http.model.response.data.ParkingData;

/** Retrofit interface for parking places and cars, on the parking client. */
public interface ParkingService {

    /**
     * buildingId is a query value, so Retrofit drops it from the URL when it is null.
     */
    @GET("parking/places/{placeId}")
    Single<BaseResponse<ParkingData>> getParkingData(@Path("placeId") String placeId, @Query("buildingId") String buildingId);

    /**
     * Same URL as the GET; only the method and the body differ.
     */
    @PUT("parking/places/{placeId}")
    Single<BaseResponse<ParkingData>> setParkingData(@Path("placeId") String placeId, @Query("buildingId") String buildingId,
                                                     @Body ParkingUpdateData body);

    /** A null placeId is left out of the URL. */
    @GET("parking/cars")
    Single<BaseResponse<CarsData>> getCars(@Query("placeId") String placeId);
}
