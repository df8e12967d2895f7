/*
 * Retrofit interface whose calls all answer with a Single of BaseResponse, so no request runs
 * until subscription. The building-level lists share TitledItemsData, a title plus items, with the
 * item type varying: online translations, monthly photo reports, and the images of one month.
 */
package ru.talneren.superdom.data.http.service

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.talneren.superdom.construction.events.data.model.response.data.EventsResponse
import ru.talneren.superdom.data.http.base.BaseResponse
import ru.talneren.superdom.data.http.model.response.data.ConstructionQuarterData
import ru.talneren.superdom.data.http.model.response.data.OnlineTranslationResponse
import ru.talneren.superdom.data.http.model.response.data.PhotoAlbumMonthData
import ru.talneren.superdom.data.http.model.response.data.PromotionDetailsData
import ru.talneren.superdom.data.http.model.response.data.TitledItemsData
import ru.talneren.superdom.data.http.model.response.item.ImageItem

/** The construction events feed, promotions, and a project's and its buildings' construction progress. */
interface ConstructionService {

    /** A null type lists every event. */
    @GET("construction/events")
    fun getEvents(@Query("type") type: String?, @Query("fromRow") fromRow: Int): Single<BaseResponse<EventsResponse>>

    @GET("construction/promotions/{id}")
    fun getPromotion(@Path("id") id: Int): Single<BaseResponse<PromotionDetailsData>>

    /**
     * projectId is a String, unlike the Int building ids, and goes into the path as given.
     */
    @GET("construction/projects/{projectId}/progress")
    fun getConstructionProgress(@Path("projectId") projectId: String): Single<BaseResponse<TitledItemsData<ConstructionQuarterData>>>

    @GET("construction/buildings/{buildingId}/online-translations")
    fun getOnlineTranslations(@Path("buildingId") buildingId: Int): Single<BaseResponse<TitledItemsData<OnlineTranslationResponse>>>

    /**
     * Answers with PhotoAlbumMonthData items; getPhotoAlbum below then takes a building together
     * with a year and a month.
     */
    @GET("construction/buildings/{buildingId}/photo-reports")
    fun getPhotoReports(@Path("buildingId") buildingId: Int): Single<BaseResponse<TitledItemsData<PhotoAlbumMonthData>>>

    /**
     * The three values fill the path in order, and an Int is written without padding, so month 5
     * appears as 5 rather than 05.
     */
    @GET("construction/buildings/{buildingId}/photo-reports/{year}/{month}")
    fun getPhotoAlbum(
        @Path("buildingId") buildingId: Int,
        @Path("year") year: Int,
        @Path("month") month: Int,
    ): Single<BaseResponse<TitledItemsData<ImageItem>>>
}
