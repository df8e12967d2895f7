/*
 * Declares the REST calls that load and submit service forms, each returning an RxJava Single that
 * wraps its payload in BaseResponse. Each form kind pairs a GET, which returns a
 * ServiceDetailsData description, with a POST, which sends the filled ServiceFormData and returns
 * ServiceSendOrderData. The numbered generic form also has a price call that takes the same body.
 * Paths are relative, so Retrofit resolves them against its base URL.
 */
package ru.talneren.superdom.data.http.service;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.ServiceFormData;
import ru.talneren.superdom.data.http.model.response.data.ServiceDetailsData;
import ru.talneren.superdom.data.http.model.response.data.ServicePriceData;
import ru.talneren.superdom.data.http.model.response.data.ServiceSendOrderData;

/** Retrofit interface for the dynamic service forms. */
public interface ServiceDetailsService {

    @GET("services/pass/form")
    Single<BaseResponse<ServiceDetailsData>> getPassForm();

    @GET("services/permanent-pass/form")
    Single<BaseResponse<ServiceDetailsData>> getPermanentPassForm();

    @GET("services/pretension/form")
    Single<BaseResponse<ServiceDetailsData>> getPretensionForm();

    /**
     * The int is substituted into the path, so passId 42 requests services/pass/form/42 and gets
     * the same ServiceDetailsData shape as the plain pass form.
     */
    @GET("services/pass/form/{passId}")
    Single<BaseResponse<ServiceDetailsData>> getRetryPassForm(@Path("passId") int passId);

    @GET("services/permanent-pass/form/{passId}")
    Single<BaseResponse<ServiceDetailsData>> getRetryPermanentPassForm(@Path("passId") int passId);

    /**
     * The same formId segment is used by sendOrderForm and calculateServicePrice, so all three
     * calls address services/{formId}/... for one form.
     */
    @GET("services/{formId}/form")
    Single<BaseResponse<ServiceDetailsData>> getOrderForm(@Path("formId") int formId);

    @POST("services/pass/form")
    Single<BaseResponse<ServiceSendOrderData>> sendPassForm(@Body ServiceFormData body);

    @POST("services/permanent-pass/form")
    Single<BaseResponse<ServiceSendOrderData>> sendPermanentPassForm(@Body ServiceFormData body);

    @POST("services/pretension/form")
    Single<BaseResponse<ServiceSendOrderData>> sendPretensionForm(@Body ServiceFormData body);

    @POST("services/{formId}/form")
    Single<BaseResponse<ServiceSendOrderData>> sendOrderForm(@Path("formId") int formId, @Body ServiceFormData body);

    /**
     * Takes the same body as sendOrderForm but posts it to the price path and gets
     * ServicePriceData back instead of an order result.
     */
    @POST("services/{formId}/price")
    Single<BaseResponse<ServicePriceData>> calculateServicePrice(@Path("formId") int formId, @Body ServiceFormData body);
}
