/*
 * Retrofit interface mirroring LoyaltyProgramService under the publiczone path, with a region
 * query added as the last argument of every call. Both getCategory overloads hit the same path:
 * one adds a tagId query and the other leaves it out.
 */
package ru.talneren.superdom.data.http.service;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.LoyaltyCategoryData;
import ru.talneren.superdom.data.http.model.response.data.LoyaltyPartnerData;
import ru.talneren.superdom.data.http.model.response.data.LoyaltyProgramData;
import ru.talneren.superdom.data.http.model.response.data.LoyaltyTagsData;

/** Retrofit interface for the public zone's loyalty programme, per region. */
public interface LoyaltyProgramPzService {

    /**
     * region is a query value, and Retrofit leaves a null region out of the URL.
     */
    @GET("publiczone/loyalty-program")
    Single<BaseResponse<LoyaltyProgramData>> getLoyaltyProgramData(@Query("region") String region);

    @GET("publiczone/loyalty-program/categories/{id}")
    Single<BaseResponse<LoyaltyCategoryData>> getCategory(@Path("id") int targetId, @Query("fromRow") int fromRow,
                                                          @Query("tagId") int tagId, @Query("region") String region);

    /**
     * Sends no tag filter; fromRow still sets where the list starts, as in the tagged call.
     */
    @GET("publiczone/loyalty-program/categories/{id}")
    Single<BaseResponse<LoyaltyCategoryData>> getCategory(@Path("id") int targetId, @Query("fromRow") int fromRow,
                                                          @Query("region") String region);

    @GET("publiczone/loyalty-program/categories/{id}/tags")
    Single<BaseResponse<LoyaltyTagsData>> getCategoryTags(@Path("id") int targetId, @Query("region") String region);

    @GET("publiczone/loyalty-program/partners/{id}")
    Single<BaseResponse<LoyaltyPartnerData>> getPartner(@Path("id") int targetId, @Query("region") String region);
}
