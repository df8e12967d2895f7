/*
 * Defines the data-layer contract for the public showcase: the news feed, offer filters and saved
 * searches, bookings and their rates, favourites and comparison, offer acceptance, deals with
 * their stages and bills, and offer listings. Each Single emits one BaseResponse-wrapped payload
 * or an error, and each Completable reports only success or failure, leaving the caller nothing to
 * read back. Reads and writes come in pairs over the same resource, such as getBookingForm with
 * sendBookingForm and getCancelBookingForm with cancelBooking.
 */
package ru.talneren.superdom.data.http.repository.boundary;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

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
import ru.talneren.superdom.data.http.model.response.item.ResponseUploadFileItems;
import ru.talneren.superdom.domain.model.public_zone.CancelReason;

public interface PublicZoneRepository {

    /**
     * The placement order list takes the same fromRow paging parameter.
     */
    Single<BaseResponse<EventsData>> getEvents(int fromRow);

    /**
     * form is a ready okhttp RequestBody, so the caller fixes its media type and content; the
     * reply is the same BookingPlaceDetailData type that confirmBookingRates and
     * getAcceptanceDetails return.
     */
    Single<BaseResponse<BookingPlaceDetailData>> bookingConfirm(RequestBody form, int bookingId);

    /**
     * criteria holds extra filter values by name, and in the service call each entry becomes its
     * own query parameter, while section is sent there as the region parameter.
     */
    Single<BaseResponse<NewPZFilterData>> getFilters(String filterType, String section, HashMap<String, Object> criteria);

    /**
     * Takes the same type, section and criteria as getFilters plus the edited filter form, which
     * goes out as the request body rather than in the query.
     */
    Single<BaseResponse<NewPZFilterData>> updateFilter(ServiceFormData filter, String filterType, String section, HashMap<String, Object> criteria);

    Single<BaseResponse<FiltersData>> getBookingFilters();

    Single<BaseResponse<BookingPageConfirmData>> getBookingConfirm(int id);

    Single<BaseResponse<BookingFormData>> getBookingForm(int bookingId);

    Single<BaseResponse<BookingErrorData>> sendBookingForm(int bookingId, ServiceFormData callBackBody);

    /**
     * offerId is a String here, whereas the other offer lookups take an int.
     */
    Single<BaseResponse<BookingRatesData>> getBookingRates(String offerId);

    Single<BaseResponse<BookingPlaceDetailData>> confirmBookingRates(RequestRatesConfirmData body);

    /**
     * Returns a Completable, so the patched booking is not read back; getBookingConfirm is the
     * call that returns a booking's summary.
     */
    Completable updateBookingRates(RequestRatesConfirmData body, int bookingId);

    Single<BaseResponse<NewsfeedDetailsData>> loadNewsfeedDetails(String id, String entityName);

    /**
     * Adding takes a whole RequestBody, while removeOfferFromFavorite needs only the offer id;
     * addOfferToCompare and removeOfferFromCompare follow the same split.
     */
    Completable addOfferToFavorite(RequestBody body);

    Completable removeOfferFromFavorite(int offerId);

    Single<BaseResponse<FavoritesData>> getFavorites();
    Single<BaseResponse<SavedSearchData>> getSavedSearches();
    Completable deleteSearch(int id);

    Single<BaseResponse<SaveSearchSuccessData>> saveSearch(SaveSearchRequestBody body);

    /**
     * body is a flat String-to-String map; unlike saveSearch, this call yields only completion.
     */
    Completable updateSearch(int id, Map<String, String> body);

    Completable addOfferToCompare(RequestBody body);

    Completable removeOfferFromCompare(int offerId);

    Single<BaseResponse<AcceptanceHistoryData>> getAcceptanceHistory(int offerId);

    Single<BaseResponse<AcceptanceDocumentsData>> getDocuments(int offerId);

    Single<BaseResponse<AcceptanceStatusData>> getAcceptanceStatus(int offerId);
    /**
     * One request object carries the record data; the service posts it to the multiple-record
     * endpoint.
     */
    Single<BaseResponse<AcceptanceCalendarEventData>> acceptanceRecord(AcceptanceRecordRequestBodyData data);
    Single<BaseResponse<BookingPlaceDetailData>> getAcceptanceDetails(int id);
    Single<BaseResponse<AcceptanceFormData>> getAcceptanceForm(int id);
    /**
     * Overload of loadNewsfeedDetails: the service sends isStory as the fromOffer query flag and
     * reads from the publiczone feed path rather than the showcase one.
     */
    Single<BaseResponse<NewsfeedDetailsData>> loadNewsfeedDetails(String id, String entityName, boolean isStory);
    Single<BaseResponse<DealResponse>> getDeal(String dealId);
    Single<BaseResponse<DealStagesData>> sendDealData(String dealStageId, ServiceFormData formData);
    Single<BaseResponse<DealStagesData>> getDealStages(String dealId);
    Single<BaseResponse<PZBillsData>> getTransactionBills(String dealId);
    Completable addDefect(int id, AddDefectData request);
    Single<BaseResponse<AcceptanceRecordData>> getDateAcceptance(int id);
    /**
     * date is an int here, while the placement order-time calls carry their date as a long.
     */
    Single<BaseResponse<AvailableTimes>> getAcceptanceTimes(int id, int date);
    /**
     * The domain CancelReason object itself is the request body.
     */
    Completable cancelAcceptance(int offerId, CancelReason reason);
    Single<BaseResponse<MyPlacesData>> getMyPlaces();
    Single<BaseResponse<CancelBookingFormData>> getCancelBookingForm(int bookingId);
    Completable cancelBooking(int bookingId, CancelBookingData body);
    /**
     * endPoint is a path chosen by the caller, so one method serves uploads to different
     * endpoints; each call sends a single multipart part.
     */
    Single<BaseResponse<ResponseUploadFileItems>> uploadFiles(String endPoint, MultipartBody.Part file);
    Completable acceptanceFinished(int offerId, RequestBody body);

    Single<BaseResponse<ProjectOffersData>> getProjectByOffers(int buildingId);

    /**
     * In the service, remoteValueSrc is inserted as a whole relative path without encoding, and
     * influenceFormElementValue is added to the query as given, so it must already be
     * percent-encoded.
     */
    Single<BaseResponse<PZFiltersValuesData>> getFilterValueSource(String remoteValueSrc, String formElementId, String influenceFormElementValue);

    /**
     * id is an offer's id when isOffer is true and a booking's id otherwise.
     */
    Single<BaseResponse<RenovationData>> getRenovations(int id, boolean isOffer);

    /**
     * The service has separate authorized and non-authorized booking endpoints that take the same
     * criteria map; isAuthorized is the only input here that tells them apart.
     */
    Single<BaseResponse<ReservationData>> getReservations(boolean isAuthorized, Map<String, String> criteria);

    Single<BaseResponse<OfferDetailsData>> getOfferDetails(int offerId);

    Single<BaseResponse<SimilarOffersData>> getSimilarOffers(int currentOfferId, int similarCriteria);

    /**
     * The service sends excludeCurrentOfferId as the excludeId query parameter.
     */
    Single<BaseResponse<SimilarOffersData>> getRecentlyViewedOffers(int excludeCurrentOfferId);

}
