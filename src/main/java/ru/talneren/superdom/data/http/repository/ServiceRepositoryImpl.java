/*
 * Implements ServiceRepository over ServiceDetailsService, applying the base class's apiCompose to
 * every call. The calls fall into three groups: getters that return a form to render, send methods
 * that submit a filled ServiceFormData and return what comes next, and a price calculation. Pass,
 * permanent-pass and pretension forms have their own fixed calls. Order forms are addressed by
 * formId, which is passed again to calculateServicePrice and sendOrderForm.
 */
package ru.talneren.superdom.data.http.repository;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.base.BaseRemoteRepository;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.ServiceFormData;
import ru.talneren.superdom.data.http.model.response.data.ServiceDetailsData;
import ru.talneren.superdom.data.http.model.response.data.ServicePriceData;
import ru.talneren.superdom.data.http.model.response.data.ServiceSendOrderData;
import ru.talneren.superdom.data.http.repository.boundary.ServiceRepository;
import ru.talneren.superdom.data.http.service.ServiceDetailsService;

public class ServiceRepositoryImpl extends BaseRemoteRepository implements ServiceRepository {

    /**
     * The one client that all eleven calls go through; the class holds no other state.
     */
    private final ServiceDetailsService service;

    public ServiceRepositoryImpl(ApiErrorHandler apiErrorHandler, ServiceDetailsService service) {
        super(apiErrorHandler);
        this.service = service;
    }

    @Override
    public Single<BaseResponse<ServiceDetailsData>> getPassForm() {
        return service.getPassForm().compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<ServiceDetailsData>> getPermanentPassForm() {
        // Mirrors getPassForm for the permanent pass, which has its own fetch, retry and send
        // calls.
        return service.getPermanentPassForm().compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<ServiceDetailsData>> getPretensionForm() {
        return service.getPretensionForm().compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<ServiceDetailsData>> getRetryPassForm(int passId) {
        return service.getRetryPassForm(passId).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<ServiceDetailsData>> getRetryPermanentPassForm(int passId) {
        return service.getRetryPermanentPassForm(passId).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<ServiceDetailsData>> getOrderForm(int formId) {
        return service.getOrderForm(formId).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<ServiceSendOrderData>> sendPassForm(ServiceFormData body) {
        return service.sendPassForm(body).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<ServiceSendOrderData>> sendPermanentPassForm(ServiceFormData body) {
        return service.sendPermanentPassForm(body).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<ServiceSendOrderData>> sendPretensionForm(ServiceFormData body) {
        return service.sendPretensionForm(body).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<ServiceSendOrderData>> sendOrderForm(int formId, ServiceFormData body) {
        // formId travels as its own argument, separate from the body.
        return service.sendOrderForm(formId, body).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<ServicePriceData>> calculateServicePrice(int formId, ServiceFormData body) {
        // Takes the same formId and body as sendOrderForm but answers with ServicePriceData
        // instead of ServiceSendOrderData. Nothing here links the two calls.
        return service.calculateServicePrice(formId, body).compose(apiCompose());
    }
}
