/*
 * Retrofit declarations of the placement HTTP endpoints: each annotation gives the verb and path,
 * @Path fills a placeholder and @Query appends a parameter. The info and list paths are relative
 * to the base URL, while the order-time paths start with a slash, which Retrofit resolves from the
 * host root instead.
 */
package ru.talneren.superdom.data.http.service;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.OrdersData;
import ru.talneren.superdom.data.http.model.response.data.PlacementInfoData;
import ru.talneren.superdom.data.http.model.response.orders.OrdersTimeResponse;

public interface MainPlacementService {

    @GET("currentplace/info")
    Single<BaseResponse<PlacementInfoData>> getInfo();

    @GET("orders")
    Single<BaseResponse<OrdersData>> getOrdersList(@Query("fromRow") int fromRow,
                                                   @Query("searchQuery") String searchQuery,
                                                   @Query("order") String order,
                                                   @Query("sort") String sort);

    /**
     * dateTime is sent unchanged as the date query parameter, as in setOrderTime; both time reads
     * return OrdersTimeResponse, not the OrdersTimeModel the repository exposes.
     */
    @GET("/orders/order-time/{id}")
    Single<BaseResponse<OrdersTimeResponse>> getOrderTime(@Path("id") int id, @Query("date") long dateTime);

    @PUT("/orders/{orderId}/confirm-time")
    Completable confirmTime(@Path("orderId") int orderId);

    @GET("/orders/order-dates/{id}")
    Single<BaseResponse<OrdersTimeResponse>> getOrderDates(@Path("id") int id);

    @PUT("/orders/set-order-time/{id}")
    Completable setOrderTime(@Path("id") int id, @Query("date") long dateTime);
}
