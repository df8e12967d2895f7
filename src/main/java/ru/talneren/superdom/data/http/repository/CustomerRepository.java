/*
 * Exposes CustomerService's calls for one customer, addressed by id. Calls that return a body go
 * through BaseRemoteRepository's apiCompose, and calls that only succeed or fail go through
 * apiComposeCompletable. The repository keeps no state beyond the service it was built with.
 */
package ru.talneren.superdom.data.http.repository;

import io.reactivex.Completable;
import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.base.BaseRemoteRepository;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.CustomerPaymentDayData;
import ru.talneren.superdom.data.http.model.response.data.CustomerData;
import ru.talneren.superdom.data.http.service.CustomerService;

public class CustomerRepository extends BaseRemoteRepository {

    private final CustomerService service;

    public CustomerRepository(ApiErrorHandler apiErrorHandler, CustomerService service) {
        super(apiErrorHandler);
        this.service = service;
    }

    public Single<BaseResponse<CustomerData>> getCustomer(String id) {
        return service.getCustomer(id).compose(apiCompose());
    }

    public Completable removeCustomer(String id) {
        return service.removeCustomer(id).compose(apiComposeCompletable());
    }

    public Single<BaseResponse<CustomerData>> setPaymentDay(String id, int statusId, int paymentDay) {
        // Packs statusId and paymentDay into the request body in that constructor order. Both are
        // ints, so swapping them compiles without complaint.
        return service.setPaymentDay(id, new CustomerPaymentDayData(statusId, paymentDay)).compose(apiCompose());
    }

    public Completable sendShare(String id) {
        return service.sendShare(id).compose(apiComposeCompletable());
    }
}
