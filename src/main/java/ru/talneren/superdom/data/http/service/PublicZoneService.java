/*
 * Retrofit declarations for the public showcase: each method maps one HTTP verb and path to a
 * typed reply, with @Path filling placeholders, @Query and @QueryMap adding parameters, and @Body
 * sending an object through the configured converter or an okhttp RequestBody as is. Completable
 * methods drop any response body and report only success or failure. Several names differ from the
 * repository's, such as getFavorite, getDealStage and getTimeAcceptance, and the repository's
 * getRenovations and getReservations correspond to two endpoints each here. Paths starting with a
 * slash resolve from the host root, the rest from the base URL's path.
 */
package ru.talneren.superdom.data.http.service;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.AddDefectData;
import ru.talneren.superdom.data.http.model.request.CancelBookingData;
import ru.talneren.superdom.data.http.model.request.RequestRatesConfirmData;
import ru.talneren.superdom.data.http.model.request.SaveSearchRequestBody;
import ru.talneren.superdom.data.http.model.request.ServiceFormData;
import ru.talneren.superdom.data.http.model.request.item.AcceptanceRecordRequestBodyData;
import ru.talneren.superdom.data.http.model.response.data.AcceptanceCalendarEventData;
import ru.talneren.superdom.data.http.model.response.data.AcceptanceDocumentsData;
import ru.talneren.superdom.data.http.model.response.data.AcceptanceFormData;
import ru.talneren.superdom.data.http.model.response.data.AcceptanceHistoryData;
import ru.talneren.superdom.data.http.model.response.data.AcceptanceRecordData;
import ru.talneren.superdom.data.http.model.response.data.AcceptanceStatusData;
import ru.talneren.superdom.data.http.model.response.data.AvailableTimes;
import ru.talneren.superdom.data.http.model.response.data.BookingErrorData;
import ru.talneren.superdom.data.http.model.response.data.BookingFormData;
import ru.talneren.superdom.data.http.model.response.data.BookingPageConfirmData;
import ru.talneren.superdom.data.http.model.response.data.BookingPlaceDetailData;
import ru.talneren.superdom.data.http.model.response.data.BookingRatesData;
import ru.talneren.superdom.data.http.model.response.data.CancelBookingFormData;
import ru.talneren.superdom.data.http.model.response.data.DealResponse;
import ru.talneren.superdom.data.http.model.response.data.DealStagesData;
import ru.talneren.superdom.data.http.model.response.data.EventsData;
import ru.talneren.superdom.data.http.model.response.data.FavoritesData;
import ru.talneren.superdom.data.http.model.response.data.FiltersData;
import ru.talneren.superdom.data.http.model.response.data.MyPlacesData;
import ru.talneren.superdom.data.http.model.response.data.NewPZFilterData;
import ru.talneren.superdom.data.http.model.response.data.NewsfeedDetailsData;
import ru.talneren.superdom.data.http.model.response.data.OfferDetailsData;
import ru.talneren.superdom.data.http.model.response.data.PZBillsData;
import ru.talneren.superdom.data.http.model.response.data.PZFiltersValuesData;
import ru.talneren.superdom.data.http.model.response.data.ProjectOffersData;
import ru.talneren.superdom.data.http.model.response.data.RenovationData;
import ru.talneren.superdom.data.http.model.response.data.ReservationData;
import ru.talneren.superdom.data.http.model.response.data.SaveSearchSuccessData;
import ru.talneren.superdom.data.http.model.response.data.SavedSearchData;
import ru.talneren.superdom.data.http.model.response.data.SimilarOffersData;
import ru.talneren.superdom.domain.model.public_zone.CancelReason;

public interface PublicZoneService {

    @GET("publiczone/newsfeed")
    Single<BaseResponse<EventsData>> getEvents(@Query("fromRow") int from);

    /**
     * The whole relative path comes from the caller at runtime; encoded = true keeps its slashes
     * as given, so a value like a/b stays two path segments instead of becoming a%2Fb.
     * influenceFormElementValue is likewise added without encoding, so the caller must pass it
     * already percent-encoded, whereas formElementId is encoded by Retrofit.
     */
    @GET("{remoteValueSource}")
    Single<BaseResponse<PZFiltersValuesData>> getFilterValueSource(
            @Path(value = "remoteValueSource", encoded = true) String src,
            @Query("formElementId") String formElementId,
            @Query(value = "influenceFormElementValue", encoded = true) String influenceFormElementValue
    );


    /**
     * The RequestBody is sent unchanged with its own media type, bypassing the converter; the
     * leading slash resolves the path from the host root.
     */
    @POST("/showcase/bookings/{id}/confirm")
    Single<BaseResponse<BookingPlaceDetailData>> bookingConfirm(@Body RequestBody form, @Path("id") int bookingId);

    @GET("publiczone/booking/filters")
    Single<BaseResponse<FiltersData>> getBookingFilters();

    @GET("showcase/bookings/{bookingId}/summary")
    Single<BaseResponse<BookingPageConfirmData>> getBookingConfirm(@Path("bookingId") int bookingId);

    /**
     * GET and POST share the showcase/booking-form path and both pass bookingId as a query
     * parameter; the POST converts ServiceFormData into the body and replies with
     * BookingErrorData.
     */
    @GET("showcase/booking-form")
    Single<BaseResponse<BookingFormData>> getBookingForm(@Query("bookingId") int bookingId);

    @POST("showcase/booking-form")
    Single<BaseResponse<BookingErrorData>> sendBookingForm(@Query("bookingId") int bookingId, @Body ServiceFormData callBackBody);

    /**
     * This and getOfferRenovations return the same RenovationData keyed by booking or by offer,
     * the two cases the repository's getRenovations selects between with isOffer.
     */
    @GET("showcase/bookings/{booking_id}/renovations")
    Single<BaseResponse<RenovationData>> getBookingRenovations(@Path("booking_id") int bookingId);

    @GET("showcase/offers/{offer_id}/renovations")
    Single<BaseResponse<RenovationData>> getOfferRenovations(@Path("offer_id") int offerId);

    @GET("showcase/booking-options")
    Single<BaseResponse<BookingRatesData>> getBookingRates(@Query("offerId") String offerId);

    /**
     * The POST to the bookings collection and the PATCH to one booking by id both send
     * RequestRatesConfirmData, and only the POST returns a body.
     */
    @POST("showcase/bookings")
    Single<BaseResponse<BookingPlaceDetailData>> confirmBookingRates(@Body RequestRatesConfirmData confirmBookingRates);

    @PATCH("showcase/bookings/{id}")
    Completable updateBookingRates(@Body RequestRatesConfirmData bookingRates, @Path("id") int bookingId);

    /**
     * Shares its id and entityName placeholders with the publiczone overload below, which also
     * appends fromOffer; Retrofit writes that boolean as true or false.
     */
    @GET("showcase/newsfeed/{id}/{entityName}")
    Single<BaseResponse<NewsfeedDetailsData>> loadNewsfeedDetails(@Path("id") String id, @Path("entityName") String entityName);

    /**
     * Favourites are added and removed under showcase/favorites but listed from
     * publiczone/favorites; the add takes a raw RequestBody, the removal only the offer id in the
     * path.
     */
    @POST("showcase/favorites")
    Completable addOfferToFavorite(@Body RequestBody form);

    @DELETE("showcase/favorites/{offerId}")
    Completable removeOfferFromFavorite(@Path("offerId") int offerId);

    @GET("publiczone/favorites")
    Single<BaseResponse<FavoritesData>> getFavorite();

    /**
     * Saved searches live under construction/filter-favorites; the read and create use relative
     * paths, while delete and update start with a slash and so resolve from the host root.
     */
    @GET("construction/filter-favorites")
    Single<BaseResponse<SavedSearchData>> getSavedSearches();

    @DELETE("/construction/filter-favorites/{id}")
    Completable deleteSearch(@Path("id") int id);

    @POST("construction/filter-favorites")
    Single<BaseResponse<SaveSearchSuccessData>> saveSearch(@Body SaveSearchRequestBody body);

    @PATCH("/construction/filter-favorites/{id}")
    Completable updateSearch(@Path("id") int id, @Body Map<String ,String> body);

    @POST("showcase/offers/compare")
    Completable addOfferToCompare(@Body RequestBody form);

    /**
     * Removal from comparison is a DELETE on the same path as the add, with the offer passed as
     * the offerId query parameter instead of in a body.
     */
    @DELETE("showcase/offers/compare")
    Completable removeOfferFromCompare(@Query("offerId") int offerId);

    @GET("showcase/offers/{id}/acceptance/history")
    Single<BaseResponse<AcceptanceHistoryData>> getAcceptanceHistory(@Path("id") int id);

    /**
     * Each criteria entry becomes its own query parameter, so a map of status to active yields
     * ?status=active, and Retrofit rejects a null key or value with an IllegalArgumentException;
     * the non-authorized variant below takes the same map on a different path.
     */
    @GET("publiczone/booking")
    Single<BaseResponse<ReservationData>> getReservationsAuthorized(@QueryMap Map<String, String> criteria);

    @GET("publiczone/booking/non-authorized")
    Single<BaseResponse<ReservationData>> getReservationsUnauthorized(@QueryMap Map<String, String> criteria);

    @GET("showcase/offers/{id}/acceptance/documents")
    Single<BaseResponse<AcceptanceDocumentsData>> getAcceptanceDocuments(@Path("id") int id);

    @GET("showcase/offers/{id}/acceptance")
    Single<BaseResponse<AcceptanceStatusData>> getAcceptanceStatus(@Path("id") int id);

    @GET("showcase/offers/{id}/acceptance/record")
    Single<BaseResponse<AcceptanceRecordData>> getDateAcceptance(@Path("id") int id);

    /**
     * One body goes to the multiple-record endpoint, and the reply is an
     * AcceptanceCalendarEventData.
     */
    @POST("/showcase/offers/acceptance/record/multiple")
    Single<BaseResponse<AcceptanceCalendarEventData>> acceptanceRecord(@Body AcceptanceRecordRequestBodyData body);

    @GET("showcase/offers/{id}/acceptance/get")
    Single<BaseResponse<BookingPlaceDetailData>> getDetailsAcceptance(@Path("id") int id);

    @GET("showcase/offers/{id}/acceptance/form")
    Single<BaseResponse<AcceptanceFormData>> getAcceptanceForm(@Path("id") int id);

    @GET("publiczone/newsfeed/{id}/{entityName}")
    Single<BaseResponse<NewsfeedDetailsData>> loadNewsfeedDetails(@Path("id") String id, @Path("entityName") String entityName, @Query("fromOffer") boolean isStory);

    @GET("/showcase/deals/{deal-id}")
    Single<BaseResponse<DealResponse>> getDeal(@Path("deal-id") String dealId);

    /**
     * dealStageId is a query parameter and the form is the body; the reply is the same
     * DealStagesData type that getDealStage returns.
     */
    @POST("/showcase/deal-stage-form")
    Single<BaseResponse<DealStagesData>> sendDealData(@Query("dealStageId") String dealStageId, @Body ServiceFormData formData);

    @GET("/showcase/deal-stages/{deal-id}")
    Single<BaseResponse<DealStagesData>> getDealStage(@Path("deal-id") String dealId);

    @GET("/showcase/deal-invoices")
    Single<BaseResponse<PZBillsData>> getTransactionBills(@Query("dealId") String dealId);

    /**
     * Posts to the same acceptance/form path that getAcceptanceForm reads; acceptanceFinished
     * posts to its save sub-path with a raw RequestBody instead.
     */
    @POST("showcase/offers/{id}/acceptance/form")
    Completable addDefect(@Path("id") int id, @Body AddDefectData body);

    /**
     * date goes into the query as an int, unlike the long dates of the placement order-time calls.
     */
    @GET("showcase/offers/{id}/acceptance/record/available-time-slots")
    Single<BaseResponse<AvailableTimes>> getTimeAcceptance(@Path("id") int id, @Query("date") int date);

    /**
     * The domain CancelReason is converted and sent as the body.
     */
    @POST("showcase/offers/{id}/acceptance/record/cancel-record")
    Completable cancelAcceptance(@Path("id") int offerId, @Body CancelReason reason);

    @GET("showcase/my-places")
    Single<BaseResponse<MyPlacesData>> getMyPlaces();

    @GET("showcase/bookings/{id}/cancel-form")
    Single<BaseResponse<CancelBookingFormData>> getCancelBookingForm(@Path("id") int bookingId);

    @POST("showcase/bookings/{id}/cancel")
    Completable cancelBooking(@Path("id") int bookingId, @Body CancelBookingData body);

    @POST("/showcase/offers/{id}/acceptance/form/save")
    Completable acceptanceFinished(@Path("id") int offerId, @Body RequestBody body);

    @GET("showcase/building-projects/{buildingId}/offers")
    Single<BaseResponse<ProjectOffersData>> getProjectByOffers(@Path("buildingId") int buildingId);

    /**
     * filter_type picks the filter path, section is sent as the region parameter, and each
     * criteria entry is appended through its toString value, so section north with criteria rooms
     * to 2 adds ?region=north&rooms=2.
     */
    @GET("showcase/filters/{filter_type}")
    Single<BaseResponse<NewPZFilterData>> getFilters(
            @Path("filter_type") String type,
            @Query("region") String section,
            @QueryMap Map<String, Object> criteria);

    /**
     * Same path and query as getFilters, but POSTs the edited ServiceFormData as the body and
     * replies with a NewPZFilterData.
     */
    @POST("showcase/filters/{filter_type}")
    Single<BaseResponse<NewPZFilterData>> updateFilters(
            @Path("filter_type") String type,
            @Body ServiceFormData filter,
            @Query("region") String section,
            @QueryMap Map<String, Object> criteria);

    /**
     * The leading slash resolves from the host root, unlike the relative similar and
     * recently-viewed offer paths.
     */
    @GET("/showcase/offers/{id}")
    Single<BaseResponse<OfferDetailsData>> getOfferDetails(@Path("id") int id);

    @GET("showcase/offers/{offerId}/similar")
    Single<BaseResponse<SimilarOffersData>> getSimilarOffers(@Path("offerId") int offerId, @Query("similarCriteria") int similarCriteria);

    /**
     * excludeId is sent as a query parameter.
     */
    @GET("showcase/offers/recently-viewed")
    Single<BaseResponse<SimilarOffersData>> getRecentlyViewedOffers(@Query("excludeId") int excludeId);

}
