/*
 * Order and placement requests, each forwarded to MainPlacementService and passed through the base
 * class's apiCompose() or apiComposeCompletable(). The order-time calls also turn the composed
 * result into an OrdersTimeModel with OrdersTimeMapper. They then switch delivery to the Android
 * main thread, so their subscribers can touch UI directly. The list and info calls add no
 * observeOn, so they deliver on whatever thread the composed chain leaves them.
 */
package ru.talneren.superdom.data.http.repository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.base.BaseRemoteRepository;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.OrdersData;
import ru.talneren.superdom.data.http.model.response.data.PlacementInfoData;
import ru.talneren.superdom.data.http.repository.boundary.MainPlacementRepository;
import ru.talneren.superdom.data.http.service.MainPlacementService;
import ru.talneren.superdom.data.mappers.exploitation.orders.OrdersTimeMapper;
import ru.talneren.superdom.domain.model.orders.OrdersTimeModel;

public class MainPlacementRepositoryImpl extends BaseRemoteRepository implements MainPlacementRepository {

    private final MainPlacementService service;

    public MainPlacementRepositoryImpl(ApiErrorHandler apiErrorHandler, MainPlacementService service) {
        super(apiErrorHandler);
        this.service = service;
    }

    @Override
    public Single<BaseResponse<OrdersData>> getOrdersList(int fromRow, String searchQuery, String order, String sort) {
        // No observeOn here, unlike the time methods. The thread that subscribers run on is
        // whatever the apiCompose() chain produces.
        return service.getOrdersList(fromRow, searchQuery, order, sort).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<PlacementInfoData>> getInfo() {
        return service.getInfo().compose(apiCompose());
    }

    @Override
    public Single<OrdersTimeModel> getOrderDates(int orderId) {
        // The mapper runs after apiCompose(), so it receives that transformer's output. A fresh
        // OrdersTimeMapper is created on every call, and only the downstream steps after observeOn
        // run on the main thread.
        return service.getOrderDates(orderId).compose(apiCompose()).map(new OrdersTimeMapper()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<OrdersTimeModel> getOrderTime(int orderId, long timeStampDate) {
        // Same chain as getOrderDates. The only difference is the extra timeStampDate argument
        // that the service is asked for.
        return service.getOrderTime(orderId, timeStampDate).compose(apiCompose()).map(new OrdersTimeMapper()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable setOrderTime(int orderId, long timeStampDate) {
        // Emits only completion or an error, with no body. It is delivered on the main thread like
        // the other time calls.
        return service.setOrderTime(orderId, timeStampDate).compose(apiComposeCompletable()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Completable confirmTime(int orderId) {
        return service.confirmTime(orderId).compose(apiComposeCompletable()).observeOn(AndroidSchedulers.mainThread());
    }
}
