/*
 * Public-zone repository: each method forwards its arguments to PublicZoneService or
 * UploadFileService and returns the resulting Single or Completable. Calls with a response body
 * use apiCompose() from BaseRemoteRepository, and calls that return only completion use
 * apiComposeCompletable(). Both are set up with the ApiErrorHandler passed to the constructor.
 * File upload is the one call returned without either transformer. A few methods choose between
 * two service endpoints based on a boolean argument. The repository keeps no state beyond the two
 * services, so calls can be made in any order.
 */
package ru.talneren.superdom.data.http.repository;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.base.BaseRemoteRepository;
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
import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository;
import ru.talneren.superdom.data.http.service.PublicZoneService;
import ru.talneren.superdom.data.http.service.UploadFileService;
import ru.talneren.superdom.domain.model.public_zone.CancelReason;

public class PublicZoneRepositoryImpl extends BaseRemoteRepository implements PublicZoneRepository {
    /**
     * Handles every public-zone call in this class except the upload.
     */
    private final PublicZoneService publicZoneService;
    /**
     * Used only by uploadFiles.
     */
    private final UploadFileService uploadFileService;

    public PublicZoneRepositoryImpl(ApiErrorHandler apiErrorHandler,
                                    PublicZoneService publicZoneService,
                                    UploadFileService uploadFileService) {
        super(apiErrorHandler);
        this.publicZoneService = publicZoneService;
        this.uploadFileService = uploadFileService;
    }

    @Override
    public Single<BaseResponse<ResponseUploadFileItems>> uploadFiles(String uploadUrl, MultipartBody.Part file) {
        // Returned exactly as the upload service produces it, without the apiCompose() step every
        // other Single here goes through. Any error handling or thread switching that the
        // transformer supplies elsewhere does not apply to this result.
        return uploadFileService.uploadFiles(uploadUrl, file);
    }

    @Override
    public Single<BaseResponse<FavoritesData>> getFavorites() {
        // The service method is getFavorite, in the singular; the repository exposes it as
        // getFavorites.
        return publicZoneService.getFavorite().compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<ReservationData>> getReservations(boolean authorized, Map<String, String> criteria) {
        // authorized picks one of two endpoints, and both receive the same criteria map. For
        // example, authorized=false with the same criteria goes to getReservationsUnauthorized.
        if (authorized) {
            return publicZoneService.getReservationsAuthorized(criteria).compose(apiCompose());
        } else {
            return publicZoneService.getReservationsUnauthorized(criteria).compose(apiCompose());
        }
    }

    @Override
    public Single<BaseResponse<NewPZFilterData>> getFilters(String filterType, String region, HashMap<String, Object> criteria) {
        // filterType, region and criteria are forwarded in the order the repository receives them.
        return publicZoneService.getFilters(filterType, region, criteria).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<NewPZFilterData>> updateFilter(ServiceFormData data, String filterType, String region, HashMap<String, Object> criteria) {
        // The service takes filterType first and the form data second, the reverse of this
        // method's parameter order. Keep that order if either signature changes.
        return publicZoneService.updateFilters(filterType, data, region, criteria).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<PZFiltersValuesData>> getFilterValueSource(String remoteValueSource, String formElementId, String formElementValue) {
        // Forwards the three string arguments unchanged and in the same order.
        return publicZoneService.getFilterValueSource(remoteValueSource, formElementId, formElementValue).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<BookingErrorData>> sendBookingForm(int bookingId, ServiceFormData data) {
        // Form data is sent for a numeric booking id. The typed result is BookingErrorData rather
        // than the form itself.
        return publicZoneService.sendBookingForm(bookingId, data).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<BookingRatesData>> getBookingRates(String offerId) {
        // The booking id here is a String offer id, while the other booking calls take an int
        // bookingId.
        return publicZoneService.getBookingRates(offerId).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<BookingFormData>> getBookingForm(int bookingId) {
        return publicZoneService.getBookingForm(bookingId).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<BookingPageConfirmData>> getBookingConfirm(int bookingId) {
        return publicZoneService.getBookingConfirm(bookingId).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<BookingPlaceDetailData>> confirmBookingRates(RequestRatesConfirmData requestRatesConfirmData) {
        return publicZoneService.confirmBookingRates(requestRatesConfirmData).compose(apiCompose());
    }

    @Override
    public Completable updateBookingRates(RequestRatesConfirmData requestRatesConfirmData, int bookingId) {
        // Completion-only update: it goes through apiComposeCompletable(), so no rates data is
        // returned to the caller.
        return publicZoneService.updateBookingRates(requestRatesConfirmData,
                bookingId).compose(apiComposeCompletable());
    }

    @Override
    public Single<BaseResponse<BookingPlaceDetailData>> bookingConfirm(RequestBody body, int bookingId) {
        // Takes a ready-made okhttp RequestBody, so the caller is responsible for building the
        // payload.
        return publicZoneService.bookingConfirm(body, bookingId).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<DealResponse>> getDeal(String dealId) {
        return publicZoneService.getDeal(dealId).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<DealStagesData>> getDealStages(String dealId) {
        // Exposed as getDealStages but forwarded to the service's getDealStage.
        return publicZoneService.getDealStage(dealId).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<DealStagesData>> sendDealData(String dealId, ServiceFormData data) {
        // Returns DealStagesData, the same type as getDealStages, after sending the form data for
        // the deal.
        return publicZoneService.sendDealData(dealId, data).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<PZBillsData>> getTransactionBills(String dealId) {
        return publicZoneService.getTransactionBills(dealId).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<OfferDetailsData>> getOfferDetails(int id) {
        return publicZoneService.getOfferDetails(id).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<FiltersData>> getBookingFilters() {
        return publicZoneService.getBookingFilters().compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<EventsData>> getEvents(int fromRow) {
        return publicZoneService.getEvents(fromRow).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<NewsfeedDetailsData>> loadNewsfeedDetails(String id, String entityName, boolean fromOffer) {
        // Overload that forwards the extra fromOffer flag. The two-argument version below calls
        // the service overload that has no flag.
        return publicZoneService.loadNewsfeedDetails(id, entityName, fromOffer).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<NewsfeedDetailsData>> loadNewsfeedDetails(String id, String entityName) {
        return publicZoneService.loadNewsfeedDetails(id, entityName).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<RenovationData>> getRenovations(int id, boolean isOffer) {
        // isOffer picks between the offer and booking renovation endpoints. Both take the same int
        // id and yield RenovationData.
        if (isOffer) {
            return publicZoneService.getOfferRenovations(id).compose(apiCompose());
        } else {
            return publicZoneService.getBookingRenovations(id).compose(apiCompose());
        }
    }

    @Override
    public Single<BaseResponse<BookingPlaceDetailData>> getAcceptanceDetails(int id) {
        // Forwarded to the service's getDetailsAcceptance. The result type is
        // BookingPlaceDetailData, the same one the booking confirm calls return.
        return publicZoneService.getDetailsAcceptance(id).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<AcceptanceRecordData>> getDateAcceptance(int id) {
        return publicZoneService.getDateAcceptance(id).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<AcceptanceStatusData>> getAcceptanceStatus(int id) {
        return publicZoneService.getAcceptanceStatus(id).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<AvailableTimes>> getAcceptanceTimes(int id, int timeStampDate) {
        // The date is an int here, whereas MainPlacementRepositoryImpl passes long timestamps for
        // its order times.
        return publicZoneService.getTimeAcceptance(id, timeStampDate).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<AcceptanceFormData>> getAcceptanceForm(int id) {
        return publicZoneService.getAcceptanceForm(id).compose(apiCompose());
    }

    @Override
    public Completable addDefect(int id, AddDefectData defect) {
        // Completion only; the defect data is sent for the given id and no body comes back.
        return publicZoneService.addDefect(id, defect).compose(apiComposeCompletable());
    }

    @Override
    public Completable cancelAcceptance(int id, CancelReason cancelReason) {
        // The cancel reason is a domain CancelReason object sent as is; the result is completion
        // only.
        return publicZoneService.cancelAcceptance(id, cancelReason).compose(apiComposeCompletable());
    }

    @Override
    public Single<BaseResponse<MyPlacesData>> getMyPlaces() {
        return publicZoneService.getMyPlaces().compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<CancelBookingFormData>> getCancelBookingForm(int bookingId) {
        return publicZoneService.getCancelBookingForm(bookingId).compose(apiCompose());
    }

    @Override
    public Completable cancelBooking(int bookingId, CancelBookingData body) {
        // Together with getCancelBookingForm above, this makes up the cancel flow for a booking
        // id. Completion carries no data.
        return publicZoneService.cancelBooking(bookingId, body).compose(apiComposeCompletable());
    }

    @Override
    public Single<BaseResponse<AcceptanceCalendarEventData>> acceptanceRecord(AcceptanceRecordRequestBodyData body) {
        // Takes only a request body with no id argument, and returns calendar event data.
        return publicZoneService.acceptanceRecord(body).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<AcceptanceDocumentsData>> getDocuments(int id) {
        // Exposed as getDocuments but forwarded to the service's getAcceptanceDocuments.
        return publicZoneService.getAcceptanceDocuments(id).compose(apiCompose());
    }

    @Override
    public Completable acceptanceFinished(int offerId, RequestBody body) {
        // The payload is a raw RequestBody built by the caller. Completion is all that is
        // returned.
        return publicZoneService.acceptanceFinished(offerId, body).compose(apiComposeCompletable());
    }

    @Override
    public Single<BaseResponse<AcceptanceHistoryData>> getAcceptanceHistory(int offerId) {
        return publicZoneService.getAcceptanceHistory(offerId).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<SavedSearchData>> getSavedSearches() {
        return publicZoneService.getSavedSearches().compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<SaveSearchSuccessData>> saveSearch(SaveSearchRequestBody requestBody) {
        // Returns SaveSearchSuccessData. The related delete and update calls below are completion
        // only.
        return publicZoneService.saveSearch(requestBody).compose(apiCompose());
    }

    @Override
    public Completable deleteSearch(int id) {
        return publicZoneService.deleteSearch(id).compose(apiComposeCompletable());
    }

    @Override
    public Completable updateSearch(int id, Map<String, String> body) {
        // The update body is a plain string map, forwarded unchanged.
        return publicZoneService.updateSearch(id, body).compose(apiComposeCompletable());
    }

    @Override
    public Single<BaseResponse<ProjectOffersData>> getProjectByOffers(int buildingId) {
        return publicZoneService.getProjectByOffers(buildingId).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<SimilarOffersData>> getSimilarOffers(int offerId, int similarCriteria) {
        // similarCriteria is forwarded as an int alongside the offer id.
        return publicZoneService.getSimilarOffers(offerId, similarCriteria).compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<SimilarOffersData>> getRecentlyViewedOffers(int excludeId) {
        // excludeId is passed straight to the service.
        return publicZoneService.getRecentlyViewedOffers(excludeId).compose(apiCompose());
    }

    @Override
    public Completable addOfferToFavorite(RequestBody body) {
        // Adding takes a RequestBody, while removing takes only the offer id. Compare works the
        // same way, with id removal and body addition.
        return publicZoneService.addOfferToFavorite(body).compose(apiComposeCompletable());
    }

    @Override
    public Completable removeOfferFromFavorite(int offerId) {
        return publicZoneService.removeOfferFromFavorite(offerId).compose(apiComposeCompletable());
    }

    @Override
    public Completable removeOfferFromCompare(int id) {
        // Completion only; the id is forwarded as is.
        return publicZoneService.removeOfferFromCompare(id).compose(apiComposeCompletable());
    }

    @Override
    public Completable addOfferToCompare(RequestBody body) {
        return publicZoneService.addOfferToCompare(body).compose(apiComposeCompletable());
    }

}
