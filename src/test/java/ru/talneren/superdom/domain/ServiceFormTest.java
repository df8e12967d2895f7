/*
 * Drives the service-form interactor from the app component against the stub server, and checks
 * each outcome through the listener callbacks it records. Each test sets a target id on the shared
 * interactor, and for some forms a pass id. It then calls getServiceDetails, calculateServicePrice
 * or sendData, pulls the next recorded callback by name from calls and asserts on that call's
 * arguments. The values helper turns flat id/value pairs into the form items those calls take. The
 * interactor keeps its target id between calls, so a test can send several forms in a row and
 * changes the id only when the target changes.
 */
package ru.talneren.superdom.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ru.talneren.superdom.AppLauncher;
import ru.talneren.superdom.Calls;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.model.request.item.DynamicResultFormItem;
import ru.talneren.superdom.data.http.model.response.data.CalendarEventData;
import ru.talneren.superdom.data.http.model.response.data.ServiceDetailsData;
import ru.talneren.superdom.data.http.model.response.data.ServicePriceData;
import ru.talneren.superdom.data.http.model.response.item.PostMessage;
import ru.talneren.superdom.domain.interactor.boundary.ServiceDetailsInteractor;
import ru.talneren.superdom.domain.listener.ServiceDetailsListener;

/** The dynamic service form through the app's component, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFormTest {

    /**
     * A test reads back each listener callback's arguments by method name through next, as an
     * array indexed in parameter order.
     */
    private final Calls calls = new Calls();
    private ServiceDetailsInteractor forms;

    @Before
    public void setUp() throws Exception {
        // The server must be up before the interactor is used, because every call below goes to
        // it.
        AppLauncher.startServer();
        forms = MyApplication.getAppComponent().serviceDetailsInteractor();
        // The listener handed over comes from calls, which is where each test then reads the
        // callbacks from.
        forms.setListener(calls.as(ServiceDetailsListener.class));
    }

    @Test
    public void eachFormIdLoadsItsFormAndTheRetryFormsComeFilledInFromThePass() throws Exception {
        // Each row is target id, pass id, expected title and expected value of the first item.
        // Pass id 0 goes with a null first value, while 1004 with pass 41 and 1005 with pass 42
        // expect the first item already filled from that pass.
        Object[][] cases = {{1001, 0, "Разовый пропуск", null}, {1002, 0, "Постоянный пропуск", null},
                {1003, 0, "Претензия", null}, {1004, 41, "Разовый пропуск", "А123ВС77"},
                {1005, 42, "Постоянный пропуск", "В456ОР99"}, {7, 0, "Уборка квартиры", null}};
        for (Object[] c : cases) {
            forms.setTargetId((int) c[0]);
            forms.setPassId((int) c[1]);
            forms.getServiceDetails();
            // The form arrives as the first argument of onData, and its title and first item are
            // checked against the row.
            ServiceDetailsData form = (ServiceDetailsData) calls.next("onData")[0];
            assertEquals(c[2], form.getTitle());
            assertEquals(c[3], form.getItems().get(0).getValue());
        }
    }

    @Test
    public void thePriceAddsEachNumberTimesItsPriceAndEachChoicesPrice() throws Exception {
        forms.setTargetId(7);
        // values(1, 2, 2, "2") builds two items: id 1 holding 2 and id 2 holding the choice "2".
        // The expected 2 * 1500 + 3000 = 6000 is that number times its unit price plus the
        // choice's price.
        forms.calculateServicePrice(values(1, 2, 2, "2"));
        assertEquals(2 * 1500 + 3000, ((ServicePriceData) calls.next("onPriceData")[0]).getPrice());
        // An unknown target must end in onPriceError, which is read only to prove it came.
        forms.setTargetId(404);
        forms.calculateServicePrice(values());
        calls.next("onPriceError");
    }

    @Test
    public void aSentFormGoesOnToTheCalendarThePaymentThePassPageOrTheOrder() throws Exception {
        forms.setTargetId(8);
        // The value sent in seconds comes back as the event start in milliseconds: 1906707600 ×
        // 1000.
        forms.sendData(values(1, 1906707600L));
        assertEquals(1906707600L * 1000, ((CalendarEventData) calls.next("onRequiredCalendar")[0]).getStartAt());
        forms.setTargetId(7);
        // With target 7 still set, choice "1" in item 3 leads to web payment at a URL ending in
        // /payments/7, while choice "2" below leads to form payment named "cleaning".
        forms.sendData(values(1, 1, 3, "1"));
        assertTrue(((String) calls.next("onRequiredWebViewPayment")[0]).endsWith("/payments/7"));
        forms.sendData(values(1, 1, 3, "2"));
        assertEquals("cleaning", calls.next("onRequiredFormPayment")[0]);
        forms.setTargetId(1001);
        // Form 1001 with the plate filled in item 1 goes on to the pass page instead of a payment.
        forms.sendData(values(1, "Е789КХ50"));
        assertEquals("Пропуск оформлен", ((PostMessage) calls.next("onRequiredPassPage")[0]).getTitle());
        forms.setTargetId(1003);
        forms.sendData(values(1, "Шумят трубы"));
        // For form 1003 the event-details callback carries 9 and 3 as its first two arguments.
        Object[] details = calls.next("onRequiredEventDetails");
        assertEquals(9, details[0]);
        assertEquals(3, details[1]);
    }

    @Test
    public void anIncidentHoldsTheFormUntilItIsForcedAndAMissingValueIsAnOperationError() throws Exception {
        forms.setTargetId(9);
        // Target 9 with no values first answers onIncidentError. Sending again with the extra
        // argument 1 gets past it to event details, with 2 as the second argument.
        forms.sendData(values());
        assertTrue(calls.next("onIncidentError")[0] != null);
        forms.sendData(values(), 1);
        assertEquals(2, calls.next("onRequiredEventDetails")[1]);
        forms.setTargetId(1001);
        // Form 1001 sent with only item 2 lacks the plate in item 1, so it ends in
        // onOperationError with a title and a message naming that field.
        forms.sendData(values(2, "Иванов Иван"));
        Object[] error = calls.next("onOperationError");
        assertEquals("Не заполнено поле", error[0]);
        assertEquals("Заполните поле «Номер автомобиля»", error[1]);
    }

    /**
     * Even positions are item ids cast to int and odd positions their values. No arguments give an
     * empty list, and an odd count throws at idValue[i + 1].
     */
    private static ArrayList<DynamicResultFormItem<Object>> values(Object... idValue) {
        ArrayList<DynamicResultFormItem<Object>> items = new ArrayList<>();
        for (int i = 0; i < idValue.length; i += 2) {
            items.add(new DynamicResultFormItem<>((int) idValue[i], idValue[i + 1]));
        }
        return items;
    }
}
