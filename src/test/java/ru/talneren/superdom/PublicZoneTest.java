/*
 * Exercises the public-zone repository against the server started by AppLauncher.startServer, and
 * checks the pieces beside it: the offer-details and events mappers, and the intent that opens
 * newsfeed details. setUp takes the repository from MyApplication's app component, so every call
 * goes through the app's real HTTP stack and is awaited with blockingGet or blockingAwait. Several
 * tests write server-side state (favourites, comparison, saved searches, bookings, acceptance
 * records) and then read it back, so the order of calls inside a test matters. Later reads assume
 * the earlier writes have landed. Expected ids, such as offer 103 already being a favourite, come
 * from the data that server answers with.
 */
package ru.talneren.superdom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ru.talneren.superdom.construction.events.NewsfeedDetailsCreator;
import ru.talneren.superdom.construction.events.data.mapper.EventsMapper;
import ru.talneren.superdom.construction.events.data.model.response.data.EventsResponse;
import ru.talneren.superdom.construction.events.domain.entity.EventEntity;
import ru.talneren.superdom.construction.events.domain.entity.EventTypeEnum;
import ru.talneren.superdom.construction.events.domain.entity.EventsEntity;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.http.base.BaseError;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.RequestRatesConfirmData;
import ru.talneren.superdom.data.http.model.request.SaveSearchRequestBody;
import ru.talneren.superdom.data.http.model.request.item.AcceptanceRecordRequestBodyData;
import ru.talneren.superdom.data.http.model.request.item.AcceptanceRecordRequestData;
import ru.talneren.superdom.data.http.model.response.data.AcceptanceDateItem;
import ru.talneren.superdom.data.http.model.response.data.AcceptanceDateTimeItem;
import ru.talneren.superdom.data.http.model.response.data.EventsData;
import ru.talneren.superdom.data.http.model.response.item.OfferItem;
import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository;
import ru.talneren.superdom.domain.model.ListPickerModel;
import ru.talneren.superdom.domain.model.public_zone.CancelReason;
import ru.talneren.superdom.domain.model.public_zone.booking.OfferDetailsModel;
import ru.talneren.superdom.domain.model.public_zone.booking.mappers.OfferDetailsMapper;
import ru.talneren.superdom.presentation.activity.NewsfeedDetailsActivity;
import ru.talneren.superdom.presentation.model.NewsfeedDetailsScreenData;

/** The public zone's repository against the stub server, its mappers and the newsfeed details intent. */
@RunWith(RobolectricTestRunner.class)
public class PublicZoneTest {

    /**
     * Assigned in setUp after the server is up; tests share no other state through fields.
     */
    private PublicZoneRepository repository;

    @Before
    public void setUp() throws Exception {
        // The server has to be running before any repository call, because every test here talks
        // to it.
        AppLauncher.startServer();
        repository = MyApplication.getAppComponent().publicZoneRepository();
    }

    /**
     * Builds the JSON body the favourite and compare calls take, e.g. offer(101) gives
     * {"offerId":101}; the id is concatenated unquoted, so it goes out as a JSON number.
     */
    private static RequestBody offer(int id) {
        return RequestBody.create(MediaType.parse("application/json"), "{\"offerId\":" + id + "}");
    }

    /**
     * Reduces a page of offers to their ids in server order, so a whole list can be compared with
     * List.of in one assertion.
     */
    private static List<Integer> ids(List<OfferItem> items) {
        return items.stream().map(OfferItem::getId).collect(Collectors.toList());
    }

    @Test
    public void favouritesComparisonAndViewsShowInTheMappedOffer() {
        OfferDetailsMapper mapper = new OfferDetailsMapper();
        // Both writes are Completables; blockingAwait makes them finish before the reads below
        // depend on them.
        repository.addOfferToFavorite(offer(101)).blockingAwait();
        repository.addOfferToCompare(offer(101)).blockingAwait();
        // The newly added 101 is listed after 103, which was a favourite before the test.
        assertEquals(List.of(103, 101), ids(repository.getFavorites().blockingGet().getData().getItems()));
        // The mapper is applied as an Rx map step, so the test receives an OfferDetailsModel
        // rather than the raw response.
        OfferDetailsModel full = repository.getOfferDetails(101).map(mapper).blockingGet();
        assertTrue(full.getInFavorite() && full.getInComparison());
        assertEquals(List.of("booking", "pay"), full.getButtons().stream().map(b -> b.getName()).collect(Collectors.toList()));
        // Of the similar-offer picker entries, only the first is marked selected.
        assertEquals(List.of(true, false), full.getSimilar().stream().map(ListPickerModel::isSelected).collect(Collectors.toList()));
        // The second tag has no icon, and the mapper gives an empty string for it rather than
        // null.
        assertEquals("", full.getTags().get(1).getIcon());

        repository.removeOfferFromFavorite(101).blockingAwait();
        repository.removeOfferFromCompare(101).blockingAwait();
        // Offer 102 has none of the optional blocks: the mapper leaves tags and buttons null but
        // gives empty lists for similar offers and promotions, so only the first two need null
        // checks.
        OfferDetailsModel sparse = repository.getOfferDetails(102).map(mapper).blockingGet();
        assertFalse(sparse.getInFavorite() || sparse.getInComparison() || sparse.getHasRenovations());
        assertNull(sparse.getTags());
        assertNull(sparse.getButtons());
        assertTrue(sparse.getSimilar().isEmpty() && sparse.getPromotions().isEmpty());
        // After the removal, favourites are back to the pre-existing 103 alone.
        assertEquals(List.of(103), ids(repository.getFavorites().blockingGet().getData().getItems()));
        // Asked from offer 102, the recently viewed list holds only 101; 102 itself is not in it.
        assertEquals(List.of(101), ids(repository.getRecentlyViewedOffers(102).blockingGet().getData().getItems()));
        assertEquals(List.of(102), ids(repository.getSimilarOffers(101, 1).blockingGet().getData().getItems()));
    }

    @Test
    public void savedSearchIsCreatedRenamedAndDeleted() {
        // Creates the search from a title and a filter map; the returned id is what the rename and
        // the delete below need.
        int id = repository.saveSearch(new SaveSearchRequestBody("Трёшки", Collections.singletonMap("rooms", "3")))
                .blockingGet().getData().getId();
        // Only the title is sent in the update map; it is read back at index 1, after the one
        // saved search that exists before the test, as the count after deletion also shows.
        repository.updateSearch(id, Collections.singletonMap("title", "Большие")).blockingAwait();
        assertEquals("Большие", repository.getSavedSearches().blockingGet().getData().getItems().get(1).getTitle());
        repository.deleteSearch(id).blockingAwait();
        // Deleting leaves only that earlier search, so the count goes from 2 to 1.
        assertEquals(1, repository.getSavedSearches().blockingGet().getData().getItems().size());
    }

    @Test
    public void bookingChangesUntilConfirmedAndThenLeavesTheSearch() {
        // Opens a booking of offer 103 at rate 1; the returned id names this booking in every
        // later call.
        int id = repository.confirmBookingRates(new RequestRatesConfirmData(103, 1)).blockingGet().getData().getId();
        // Before confirmation the rate can still change, here to rate 2, whose title is read back
        // next.
        repository.updateBookingRates(new RequestRatesConfirmData(103, 2), id).blockingAwait();
        assertEquals("Бронь на 30 дней", repository.getBookingConfirm(id).blockingGet().getData().getRateTitle());
        // While unconfirmed, the booking of 103 is listed among the reservations next to 104.
        assertEquals(List.of(103, 104), ids(repository.getReservations(false, Collections.emptyMap()).blockingGet().getData().getItems()));
        // Confirmation sends an empty body with no media type; the id in the call is all it needs.
        assertEquals("confirmed", repository.bookingConfirm(RequestBody.create(null, ""), id).blockingGet().getData().getStatus());

        // Once confirmed, a rate change is refused; the failure surfaces from blockingAwait as a
        // BaseError carrying the server's title.
        BaseError error = assertThrows(BaseError.class,
                () -> repository.updateBookingRates(new RequestRatesConfirmData(103, 1), id).blockingAwait());
        assertEquals("Бронь подтверждена", error.getTitle());
        // The confirmed booking leaves this reservations list, so only 104 remains.
        assertEquals(List.of(104), ids(repository.getReservations(false, Collections.emptyMap()).blockingGet().getData().getItems()));
    }

    /**
     * Takes the first slot offered for an offer on a day; the list is assumed non-empty.
     */
    private AcceptanceDateTimeItem firstSlot(int offerId, int day) {
        return repository.getAcceptanceTimes(offerId, day).blockingGet().getData().getItems().get(0);
    }

    /**
     * Wraps one record request: the slot's first available user, the slot timestamp cast to int as
     * the request type takes it, and the offer.
     */
    private AcceptanceRecordRequestBodyData record(int offerId, AcceptanceDateTimeItem slot) {
        ArrayList<AcceptanceRecordRequestData> items = new ArrayList<>();
        items.add(new AcceptanceRecordRequestData(slot.getAvailableUsers().get(0).getId(), (int) slot.getTimestamp(), offerId));
        return new AcceptanceRecordRequestBodyData(items);
    }

    @Test
    public void aRecordedTimeIsTakenUntilTheRecordIsCancelled() {
        // Asked for offer 102, acceptance dates come back for three offers, with 102 first.
        List<AcceptanceDateItem> offers = repository.getDateAcceptance(102).blockingGet().getData().getAcceptanceDates();
        assertEquals(List.of(102, 101, 103), offers.stream().map(AcceptanceDateItem::getOfferId).collect(Collectors.toList()));
        // The first available date of the first offer fixes the day used for every slot query in
        // this test.
        int day = (int) offers.get(0).getAvailableDates().getAvailableDates().get(0).getTimestamp();
        AcceptanceDateTimeItem slot = firstSlot(101, day);
        assertTrue(slot.isAvailable());

        // Recording answers with the start time it booked, which is the slot's timestamp.
        assertEquals(slot.getTimestamp(), repository.acceptanceRecord(record(101, slot)).blockingGet().getData().getStartAt());
        // The same time is now taken when asked for offer 102 as well, so a recorded time blocks
        // it for other offers too.
        assertFalse(firstSlot(102, day).isAvailable());
        assertEquals("Вы записаны на приёмку", repository.getAcceptanceStatus(101).blockingGet().getData().getTitle());
        // Recording that taken time for another offer fails with a BaseError.
        assertThrows(BaseError.class, () -> repository.acceptanceRecord(record(102, slot)).blockingGet());

        // Cancelling needs a reason; it frees the time again and is written into the history with
        // the reason's text appended.
        repository.cancelAcceptance(101, new CancelReason("Не успеваю")).blockingAwait();
        assertTrue(firstSlot(102, day).isAvailable());
        // The cancellation entry sits at index 1 of the history.
        assertEquals("Запись отменена: Не успеваю",
                repository.getAcceptanceHistory(101).blockingGet().getData().getItems().get(1).getTitle());
    }

    @Test
    public void anUploadedFileIsServedBack() throws Exception {
        // The bytes include CR LF and "--", which also occur in multipart framing, and 0xFF, which
        // is not valid UTF-8 alone; the exact-bytes check below fails if the upload or the
        // download alters any of them.
        byte[] bytes = {1, 2, '\r', '\n', '-', '-', (byte) 0xFF};
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "defect.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), bytes));
        // The upload goes to API's uploads URL, and the response gives one URL per uploaded part.
        String url = repository.uploadFiles(API.getUploadsUrl(), part).blockingGet().getData().getItems().get(0).getUrl();
        // The file is fetched with a fresh OkHttpClient rather than through the repository, so the
        // AppName header with the app key is set here by hand.
        Request request = new Request.Builder().url(url)
                .header("AppName", RuntimeEnvironment.getApplication().getString(R.string.app_key)).build();
        // try-with-resources closes the response; the body is read fully into a byte array before
        // that.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals("image/jpeg", response.header("Content-Type"));
            assertArrayEquals(bytes, response.body().bytes());
        }
    }

    @Test
    public void newsfeedPagesEndWithNextRowMinusOne() {
        // Paging starts at row 0, and each page's nextRow is the row to ask for next.
        EventsData first = repository.getEvents(0).blockingGet().getData();
        EventsData last = repository.getEvents(first.getNextRow()).blockingGet().getData();
        // First page: 3 items and nextRow 3; second page: the remaining 2 items and nextRow -1,
        // which marks the end.
        assertEquals(List.of(3, 3, 2, -1), List.of(first.getItems().size(), first.getNextRow(), last.getItems().size(), last.getNextRow()));
        // Details of id 2 loaded as a promotion, with the flag false, carry the same title as the
        // second feed item.
        assertEquals(first.getItems().get(1).getTitle(),
                repository.loadNewsfeedDetails("2", "promotion", false).blockingGet().getData().getTitle());
        // The same id asked for as news fails, so details are found by id and entity name
        // together.
        assertThrows(BaseError.class, () -> repository.loadNewsfeedDetails("2", "news").blockingGet());
    }

    @Test
    public void eventsMapperKeepsTheOrderAndTakesUnknownTypesAsNews() {
        // Raw JSON through Gson lets the mapper see exactly these fields: the second item has no
        // date and a type name outside the known ones.
        BaseResponse<EventsResponse> response = new Gson().fromJson("{\"data\": {\"items\": ["
                        + "{\"id\": 1, \"date\": 1700049600, \"newsFeedTypeName\": \"promotion\", \"newsFeedTypeTitle\": \"Акция\"},"
                        + "{\"id\": 2, \"newsFeedTypeName\": \"poll\", \"newsFeedTypeTitle\": \"Опрос\"}],"
                        + "\"nextRow\": -1, \"placeholder\": {\"title\": \"Пока пусто\"}}}",
                new TypeToken<BaseResponse<EventsResponse>>() { }.getType());
        EventsEntity entity = new EventsMapper().apply(response);
        EventEntity promotion = entity.getItems().get(0);
        EventEntity unknown = entity.getItems().get(1);
        // Items keep their input order, and the unknown type name poll is mapped to NEWS.
        assertEquals(List.of(EventTypeEnum.PROMOTION, EventTypeEnum.NEWS), List.of(promotion.getType(), unknown.getType()));
        // The date is given in epoch seconds, and the mapper turns it into a day and month title.
        assertEquals("15 ноября", promotion.getDateTitle());
        // A missing date gives a null title, not a default.
        assertNull(unknown.getDateTitle());
        // The placeholder's title passes through the mapper unchanged.
        assertEquals("Пока пусто", entity.getPlaceholder().getTitle());
    }

    @Test
    public void newsfeedDetailsCreatorOpensTheDetailsWithTheItem() throws Exception {
        // The creator packs the screen data into an intent; starting that intent through
        // AppLauncher shows whether each field reaches the activity.
        Intent intent = new NewsfeedDetailsCreator(new NewsfeedDetailsScreenData("2", "promotion", "Скидка", true))
                .create(RuntimeEnvironment.getApplication());
        NewsfeedDetailsActivity activity = (NewsfeedDetailsActivity) AppLauncher.start(intent);
        // The third field becomes the activity's title.
        assertEquals(List.of("2", "promotion", "Скидка"), List.of(activity.getTargetId(), activity.getEntityName(), activity.getTitle().toString()));
        // The fourth field arrives as the fromPubliczone flag.
        assertTrue(activity.getFromPubliczone());
    }
}
