/*
 * Retrofit interface for the poster: a category page filtered through six optional String queries,
 * one event card by int id, and the list of filter values. The category call answers directly with
 * PosterCategoryScreenModel, a type from the presentation package.
 */
package ru.talneren.superdom.data.http.service;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.PosterCardData;
import ru.talneren.superdom.data.http.model.response.data.PosterFiltersData;
import ru.talneren.superdom.presentation.model.PosterCategoryScreenModel;

/** Retrofit interface for the poster: a category's events, one event, and the filter values. */
public interface PosterService {

    /** startTime is "fromSec,toSec"; categoryId, ageLimitId and cost are comma lists. Nulls are left out. */
    @GET("posters/events")
    Single<BaseResponse<PosterCategoryScreenModel>> getCategory(@Query("startTime") String startTime,
                                                                @Query("categoryId") String categoryId,
                                                                @Query("search") String search,
                                                                @Query("order") String order,
                                                                @Query("ageLimitId") String ageLimitId,
                                                                @Query("cost") String cost);

    /**
     * id fills the path, so card 7 requests posters/events/7.
     */
    @GET("posters/events/{id}")
    Single<BaseResponse<PosterCardData>> getCard(@Path("id") int id);

    @GET("posters/filters")
    Single<BaseResponse<PosterFiltersData>> getFilters();
}
