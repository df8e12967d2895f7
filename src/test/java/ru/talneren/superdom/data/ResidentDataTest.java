/*
 * Drives the resident side of the data layer through the app component against the server started
 * by AppLauncher. It covers order search and paging, order times, error mapping, loyalty zones,
 * parking and resource formatting. Interactors report through listener interfaces that Calls
 * implements and records. Each test calls the interactor, then takes the next recorded callback by
 * name, in the order the callbacks were made. Repositories return Rx Singles awaited with
 * blockingGet, and error() turns an expected failure into the BaseError it carried.
 */
package ru.talneren.superdom.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import io.reactivex.Single;
import ru.talneren.superdom.AppLauncher;
import ru.talneren.superdom.Calls;
import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.db.BaseResourceManager;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.db.boundary.ResourceManager;
import ru.talneren.superdom.data.http.base.BaseError;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.ServiceFormData;
import ru.talneren.superdom.data.http.model.response.data.CarsData;
import ru.talneren.superdom.data.http.model.response.data.CurrentCustomerPlaceData;
import ru.talneren.superdom.data.http.model.response.data.LoyaltyCategoryData;
import ru.talneren.superdom.data.http.model.response.data.LoyaltyPartnerData;
import ru.talneren.superdom.data.http.model.response.data.LoyaltyTagsData;
import ru.talneren.superdom.data.http.model.response.data.OrderIncidentError;
import ru.talneren.superdom.data.http.model.response.data.OrdersData;
import ru.talneren.superdom.data.http.model.response.data.ParkingData;
import ru.talneren.superdom.data.http.model.response.item.UserCarItem;
import ru.talneren.superdom.data.http.repository.MainPlacementRepositoryImpl;
import ru.talneren.superdom.data.http.repository.ServiceRepositoryImpl;
import ru.talneren.superdom.data.http.repository.boundary.LoyaltyProgramRepository;
import ru.talneren.superdom.data.http.service.MainPlacementService;
import ru.talneren.superdom.data.http.service.ServiceDetailsService;
import ru.talneren.superdom.di.AppComponent;
import ru.talneren.superdom.domain.interactor.boundary.OrdersInteractor;
import ru.talneren.superdom.domain.interactor.boundary.ParkingInteractor;
import ru.talneren.superdom.domain.listener.OrdersListener;
import ru.talneren.superdom.domain.listener.ParkingListener;
import ru.talneren.superdom.domain.model.orders.OrdersTimeModel;

/** The resident data layer through the app's component, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ResidentDataTest {

    private AppComponent component;
    private User user;
    /**
     * Records listener callbacks: next(name) returns the arguments of the next one, and names
     * lists every callback made, in order.
     */
    private final Calls calls = new Calls();

    @Before
    public void setUp() throws Exception {
        AppLauncher.startServer();
        component = MyApplication.getAppComponent();
        user = MyApplication.getInstance().getUser();
    }

    @Test
    public void ordersAreSearchedSortedAndPagedUntilNextRowIsMinusOne() throws Exception {
        OrdersInteractor orders = component.ordersInteractor();
        orders.setListener(calls.as(OrdersListener.class));
        orders.loadData("", "date", "desc");
        // The first page, sorted by date descending, holds the newest orders 5, 4, 3.
        assertEquals(List.of(5, 4, 3), orderIds((OrdersData) calls.next("onData")[0]));
        // This paginate records only onPaginateStarted; the loadData right after it starts over
        // and gives the first page again.
        orders.paginate("", "date", "desc");
        orders.loadData("", "date", "desc");
        assertEquals(List.of(5, 4, 3), orderIds((OrdersData) calls.next("onData")[0]));
        orders.paginate("", "date", "desc");
        // The second page holds 2 and 1, the rest of the five orders.
        assertEquals(List.of(2, 1), orderIds((OrdersData) calls.next("onPaginateFinished")[0]));
        // After the last page nothing is fetched: this paginate records no callback at all.
        orders.paginate("", "date", "desc");
        orders.loadData("СМЕСИТЕЛЯ", "title", "asc");
        OrdersData found = (OrdersData) calls.next("onData")[0];
        // The search by text, sorted by title ascending, finds orders 1 and 4 and fits one page,
        // so nextRow is -1.
        assertEquals(List.of(1, 4), orderIds(found));
        assertEquals(-1, found.getNextRow());
        // The full callback log shows which call produced what, including the silent paginate
        // after the last page.
        assertEquals(List.of("onData", "onPaginateStarted", "onData", "onPaginateStarted", "onPaginateFinished", "onData"), calls.names);
    }

    @Test
    public void anOrderTakesOnlyAFreeTimeAndKeepsItWhenConfirmed() throws Exception {
        OrdersInteractor orders = component.ordersInteractor();
        orders.setListener(calls.as(OrdersListener.class));
        orders.getOrderDates(1);
        // The first available day for order 1 is used for both time queries.
        long day = ((OrdersTimeModel) calls.next("onLoadingDates")[0]).getAvailable().get(0);
        orders.getOrderTime(1, day);
        List<Long> times = ((OrdersTimeModel) calls.next("onLoadingTime")[0]).getAvailable();
        // A time that is not among order 1's free times.
        long takenByOrder2 = 1906714800L;
        assertFalse(times.contains(takenByOrder2));
        orders.setOrderTime(1, takenByOrder2);
        // Asking for it anyway calls onLoadingError, whose second argument is the server's
        // message.
        assertEquals("Это время уже занято, выберите другое", calls.next("onLoadingError")[1]);
        // A free time is accepted and then confirmed, after which the time query returns it as
        // selected and confirmed.
        orders.setOrderTime(1, times.get(0));
        calls.next("onSetComplete");
        orders.confirmTime(1);
        calls.next("onConfirmTime");
        orders.getOrderTime(1, day);
        OrdersTimeModel after = (OrdersTimeModel) calls.next("onLoadingTime")[0];
        assertEquals(times.get(0), after.getSelected());
        assertTrue(after.isConfirmed());
    }

    @Test
    public void failuresBecomeBaseErrorsWithTheServersTextAnIncidentOrTheNetworkMessage() {
        // The placement info is looked up from the current place and building stored on the user;
        // place 101 in building 7 resolves to the full address.
        user.setCurrentPlace("101");
        user.setCurrentBuilding("7");
        assertEquals("ул. Лесная, 5, кв. 101", component.mainPlacementRepository().getInfo().blockingGet().getData().getAddress());
        user.setCurrentPlace("999");
        // An unknown place fails as a BaseError carrying the server's title and message.
        BaseError notFound = error(component.mainPlacementRepository().getInfo());
        assertEquals("Не найдено", notFound.getTitle());
        assertEquals("Место не найдено", notFound.getMessage());

        // The order form is sent through a repository built by hand on the component's retrofit;
        // the failure keeps an OrderIncidentError with data as its cause.
        BaseError incident = error(new ServiceRepositoryImpl(component.apiErrorHandler(),
                component.retrofit().create(ServiceDetailsService.class)).sendOrderForm(9, new ServiceFormData(new ArrayList<>())));
        assertTrue(((OrderIncidentError) incident.getCause()).getData() != null);

        // The same service interface pointed at a local address where the connection fails; the
        // handler then gives the app's network-error string as the message.
        MainPlacementService unreachable = component.retrofit().newBuilder().baseUrl("http://127.0.0.1:9/").build()
                .create(MainPlacementService.class);
        BaseError offline = error(new MainPlacementRepositoryImpl(component.apiErrorHandler(), unreachable).getInfo());
        assertEquals(MyApplication.getContext().getString(R.string.error_network), offline.getMessage());
    }

    @Test
    public void theLoyaltyZoneIsFixedAtConstructionAndThePublicZoneSeesOnlyItsRegionsOpenPartners() {
        // The flag is read when the repository is built, so flipping it between the two lookups
        // gives one resident and one public-zone repository, and each keeps its zone afterwards.
        user.setNeedStartPubliczone(false);
        LoyaltyProgramRepository resident = component.loyaltyProgramRepository();
        user.setNeedStartPubliczone(true);
        LoyaltyProgramRepository publicZone = component.loyaltyProgramRepository();

        assertEquals(List.of(1, 2), ids(resident.getLoyaltyProgramData(), d -> d.getCategories(), LoyaltyCategoryData::getId));
        // The public zone sees only category 1, the resident both.
        assertEquals(List.of(1), ids(publicZone.getLoyaltyProgramData(), d -> d.getCategories(), LoyaltyCategoryData::getId));
        assertEquals(List.of(1, 2, 3), ids(resident.getCategory(1, 0), LoyaltyCategoryData::getItems, LoyaltyPartnerData::getId));
        // In category 1 the public zone sees only partner 2 of the three.
        assertEquals(List.of(2), ids(publicZone.getCategory(1, 0), LoyaltyCategoryData::getItems, LoyaltyPartnerData::getId));
        // With a third argument of 2, the resident's category narrows to partners 2 and 3.
        assertEquals(List.of(2, 3), ids(resident.getCategory(1, 0, 2), LoyaltyCategoryData::getItems, LoyaltyPartnerData::getId));
        assertEquals(List.of(1, 2), ids(publicZone.getCategoryTags(1), d -> d.getItems(), LoyaltyTagsData.Tag::getId));
        assertEquals(1, resident.getPartner(1).blockingGet().getData().getId());
        // Partner 1 is not open to the public zone, so asking for it fails with the server's
        // message.
        assertEquals("Партнёр не найден", error(publicZone.getPartner(1)).getMessage());
    }

    @Test
    public void parkingBindsCarsToAPlaceUpToItsRoomAndReloadsThePlaceAfterARefusal() throws Exception {
        // Lenient Gson JSON with unquoted keys and values describes two parking places in building
        // 7.
        user.setParkingPlaces(new Gson().fromJson("[{placeId:p1,buildingId:'7',address:'Место 12'},"
                + "{placeId:p2,buildingId:'7',address:'Место 13'}]", new TypeToken<List<CurrentCustomerPlaceData>>() {}.getType()));
        ParkingInteractor parking = component.parkingInteractor();
        parking.setListener(calls.as(ParkingListener.class));
        parking.loadData();
        Object[] data = calls.next("onData");
        assertEquals("Место 12", ((ParkingData) data[0]).getAddressTitle());
        assertEquals(List.of(1), carIds(((ParkingData) data[0]).getCars()));
        assertEquals(2, data[1]);
        parking.loadCars("p1", "7");
        ArrayList<UserCarItem> cars = ((CarsData) calls.next("onCarsData")[0]).getItems();
        assertEquals(List.of(1, 2, 3), carIds(cars));

        // Binding car 2 alone to the place at position 1 saves it and reports that place's data.
        parking.setDataForPosition(new ArrayList<>(cars.subList(1, 2)), 1);
        ParkingData saved = (ParkingData) calls.next("onDataForPosition")[0];
        assertEquals(List.of(2), carIds(saved.getCars()));
        assertEquals("Место 13", saved.getAddressTitle());
        // Binding all three cars to a place that holds one is refused with a capacity message, and
        // the place is reloaded, still holding only car 2.
        parking.setDataForPosition(cars, 1);
        assertEquals("На этом месте помещается машин: 1", calls.next("onErrorSetData")[0]);
        Object[] reloaded = calls.next("onDataForPosition");
        assertEquals(List.of(2), carIds(((ParkingData) reloaded[0]).getCars()));
        assertEquals(1, reloaded[1]);
    }

    @Test
    public void resourceManagerFormatsWithEachArgumentAndPicksThePluralForm() {
        // Built directly on the application context rather than taken from the component.
        ResourceManager resources = new BaseResourceManager(MyApplication.getContext());
        assertEquals("Место 12, корпус 7", resources.getString(R.string.resident_parking_place, "12", "7"));
        // The count picks the plural form (1 and 5 take different forms) and is also passed as the
        // format argument.
        assertEquals("1 машина", resources.getQuantityString(R.plurals.resident_cars, 1, 1));
        assertEquals("5 машин", resources.getQuantityString(R.plurals.resident_cars, 5, 5));
    }

    private static List<Integer> orderIds(OrdersData data) {
        return data.getItems().stream().map(OrdersData.Order::getId).collect(Collectors.toList());
    }

    private static List<Integer> carIds(List<UserCarItem> cars) {
        return cars.stream().map(UserCarItem::getId).collect(Collectors.toList());
    }

    /**
     * Awaits the call, takes the list out of its data with items, and maps each element to its id.
     */
    private static <D, I> List<Integer> ids(Single<BaseResponse<D>> call, Function<D, List<I>> items, Function<I, Integer> id) {
        return items.apply(call.blockingGet().getData()).stream().map(id).collect(Collectors.toList());
    }

    /**
     * Returns the BaseError the call fails with; any other exception propagates, and a success
     * fails the test.
     */
    private static BaseError error(Single<?> call) {
        try {
            call.blockingGet();
        } catch (BaseError e) {
            return e;
        }
        throw new AssertionError("no error");
    }
}
