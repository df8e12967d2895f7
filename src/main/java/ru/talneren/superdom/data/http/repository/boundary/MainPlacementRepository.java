/*
 * Declares reactive calls for placement info, a filtered order list and an order's dates and time;
 * reads emit one value through a Single, while confirmTime and setOrderTime return a Completable
 * that signals only success or failure.
 */
package ru.talneren.superdom.data.http.repository.boundary;

import io.reactivex.Completable;
import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.OrdersData;
import ru.talneren.superdom.data.http.model.response.data.PlacementInfoData;
import ru.talneren.superdom.domain.model.orders.OrdersTimeModel;

public interface MainPlacementRepository {

    Single<BaseResponse<PlacementInfoData>> getInfo();
    Single<BaseResponse<OrdersData>> getOrdersList(int fromRow, String searchQuery, String order, String sort);
    /**
     * The time reads emit a domain OrdersTimeModel rather than a BaseResponse wrapper.
     */
    Single<OrdersTimeModel> getOrderTime(int orderId, long dateTime);
    Completable confirmTime(int orderId);
    Single<OrdersTimeModel> getOrderDates(int orderId);
    Completable setOrderTime(int orderId, long dateTime);


}
