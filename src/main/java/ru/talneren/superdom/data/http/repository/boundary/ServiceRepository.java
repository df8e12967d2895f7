/*
 * Declares the form flow as three steps: fetch a form description, optionally price a filled order
 * form, then send it. Every getter answers with ServiceDetailsData and every send with
 * ServiceSendOrderData, so the four kinds of form are handled through the same two types.
 */
package ru.talneren.superdom.data.http.repository.boundary;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.ServiceFormData;
import ru.talneren.superdom.data.http.model.response.data.ServiceDetailsData;
import ru.talneren.superdom.data.http.model.response.data.ServicePriceData;
import ru.talneren.superdom.data.http.model.response.data.ServiceSendOrderData;

/** The dynamic service forms: the pass, permanent-pass, pretension and order forms. */
public interface ServiceRepository {

    Single<BaseResponse<ServiceDetailsData>> getPassForm();
    Single<BaseResponse<ServiceDetailsData>> getPermanentPassForm();
    Single<BaseResponse<ServiceDetailsData>> getPretensionForm();
    /** The pass form filled in from the pass passId. */
    Single<BaseResponse<ServiceDetailsData>> getRetryPassForm(int passId);
    /**
     * Like getRetryPassForm, but for the permanent pass.
     */
    Single<BaseResponse<ServiceDetailsData>> getRetryPermanentPassForm(int passId);
    Single<BaseResponse<ServiceDetailsData>> getOrderForm(int formId);

    Single<BaseResponse<ServiceSendOrderData>> sendPassForm(ServiceFormData body);
    Single<BaseResponse<ServiceSendOrderData>> sendPermanentPassForm(ServiceFormData body);
    Single<BaseResponse<ServiceSendOrderData>> sendPretensionForm(ServiceFormData body);
    Single<BaseResponse<ServiceSendOrderData>> sendOrderForm(int formId, ServiceFormData body);

    /**
     * Only order forms have a price call; the pass, permanent-pass and pretension forms have none.
     */
    Single<BaseResponse<ServicePriceData>> calculateServicePrice(int formId, ServiceFormData body);
}
