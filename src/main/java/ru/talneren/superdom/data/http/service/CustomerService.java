/*
 * Retrofit interface that addresses one customer by a String id in the path. The read and the
 * payment-day update answer with CustomerData in a BaseResponse. Removal and the share record
 * return a Completable that carries no body.
 */
package ru.talneren.superdom.data.http.service;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.CustomerPaymentDayData;
import ru.talneren.superdom.data.http.model.response.data.CustomerData;

/** Retrofit interface for a customer of the user's place. */
public interface CustomerService {

    @GET("customers/{id}")
    Single<BaseResponse<CustomerData>> getCustomer(@Path("id") String id);

    /**
     * Sends no body; success is signalled only by the Completable completing.
     */
    @DELETE("customers/{id}")
    Completable removeCustomer(@Path("id") String id);

    /** Answers with the customer as saved. */
    @PUT("customers/{id}/payment-day")
    Single<BaseResponse<CustomerData>> setPaymentDay(@Path("id") String id, @Body CustomerPaymentDayData body);

    /** Records that the customer's share link was sent. */
    @POST("customers/{id}/share")
    Completable sendShare(@Path("id") String id);
}
