/*
 * Opens public zone screens through PublicZoneActivity, through links into WelcomeActivity and
 * through NewsfeedDetailsCreator intents, all fed by the stub server. It checks the texts they
 * show, the activities they start and their error states. setUp starts the server before each
 * test, and each test replaces the activity field by starting or building an activity. All later
 * work goes through that field: texts() and collect() read visible texts in tree order, showing()
 * and shown() wait for content, tap() clicks by label, and started() takes the next intent the
 * activity launched. Every wait is a poll through AppLauncher.settle with a time limit, so a
 * failed wait appears as a false assertion.
 */
package ru.talneren.superdom.presentation.fragment.publiczone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ru.talneren.superdom.AppLauncher;
import ru.talneren.superdom.R;
import ru.talneren.superdom.construction.events.NewsfeedDetailsCreator;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.domain.model.OpenNewsFeedPZ;
import ru.talneren.superdom.presentation.activity.NewsfeedDetailsActivity;
import ru.talneren.superdom.presentation.activity.PublicZoneActivity;
import ru.talneren.superdom.presentation.activity.WelcomeActivity;
import ru.talneren.superdom.presentation.model.NewsfeedDetailsScreenData;
import ru.talneren.superdom.presentation.model.PublicZoneActivityScreenData;
import ru.talneren.superdom.stub.StubServer;

/**
 * The public zone's content screens as the program joins them: the events tab, a promotion, a
 * newsfeed item, construction progress, broadcasts, photo reports and an album, with the stub
 * server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    /**
     * Every helper reads this field, so each start or build must assign it before views are looked
     * up or started intents are taken.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Started before each test so that screens load from the stub server's data.
        AppLauncher.startServer();
    }

    /**
     * Sends the path as a VIEW link into WelcomeActivity, so the app's own link handling chooses
     * the screen. The activity AppLauncher.start returns is kept.
     */
    private void open(String path) throws Exception {
        activity = AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://talneren.ru/msk/" + path)));
    }

    /**
     * Collects the visible, non-empty texts of the whole window in pre-order, so list indexes in
     * the assertions follow the layout's nesting order.
     */
    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Polls for up to ten seconds until the text appears anywhere in the window. It returns the
     * outcome of the wait, so callers assert it.
     */
    private boolean showing(String text) throws Exception {
        return AppLauncher.settle(() -> texts().contains(text), 10000);
    }

    /** Taps the view that shows the text (or the nearest of its parents that takes taps). */
    private void tap(String text) throws Exception {
        // Fails at once if the label never appears, so the walk below never starts from a null
        // view.
        assertTrue(showing(text));
        View view = find(activity.getWindow().getDecorView(), text);
        // A label often sits inside a clickable row, so the click goes to the nearest ancestor
        // that has a listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // The condition never holds, so this gives the tap's follow-up work up to 300 ms to run.
        AppLauncher.settle(() -> false, 300);
    }

    /**
     * Depth-first search that returns the first shown TextView whose whole text equals the label,
     * or null when none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits up to three seconds for a started intent, then removes and returns it. Two calls in a
     * row therefore see two different launches, and the result is null if nothing was started in
     * time.
     */
    private Intent started() throws Exception {
        AppLauncher.settle(() -> shadowOf(activity).peekNextStartedActivity() != null, 3000);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The texts shown, once the list of that id has rows. */
    private List<String> shown(int listId) throws Exception {
        // Waits until the list exists and has at least one laid-out row, because rows are filled
        // only after the data arrives.
        assertTrue(AppLauncher.settle(() -> {
            RecyclerView list = activity.findViewById(listId);
            return list != null && list.getChildCount() > 0;
        }, 10000));
        List<String> texts = new ArrayList<>();
        // Only texts inside R.id.container count, not those in the rest of the window.
        collect(activity.findViewById(R.id.container), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree, so hidden
        // views never enter the lists compared in the assertions.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so blank labels do not shift the positions the assertions
        // index by.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * The position counts among laid-out children, starting from the first attached row, not by
     * adapter position.
     */
    private View row(int listId, int position) {
        return ((RecyclerView) activity.findViewById(listId)).getChildAt(position);
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Checks that the intent opens NewsfeedDetailsActivity with the id, entity name, title and a
     * true fromPubliczone flag. The flag becomes a string so all four compare as one list, and a
     * missing flag reads as "false".
     */
    private void assertDetails(Intent intent, String id, String entityName, String title) {
        assertEquals(NewsfeedDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(List.of(id, entityName, title, "true"), List.of(intent.getStringExtra("targetId"),
                intent.getStringExtra("entityName"), intent.getStringExtra("title"), "" + intent.getBooleanExtra("fromPubliczone", false)));
    }

    @Test
    public void feedShowsTheChosenTypesEventsAndOpensThem() throws Exception {
        // Started directly, with no link or push data, so the feed opens on its default type.
        activity = AppLauncher.start(new Intent(context, PublicZoneActivity.class));
        assertTrue(showing("9 декабря"));
        // After the three type tabs, the chosen type's name appears again, followed by the first
        // event's date and title.
        assertEquals(List.of("Новости", "Акции", "Уведомления", "Новости", "9 декабря", "Начались отделочные работы в корпусе 1"),
                texts().subList(0, 6));
        // The badge is hidden on the default type and shown once promotions are chosen below.
        assertEquals(View.GONE, activity.findViewById(R.id.badgeIcon).getVisibility());

        tap("Акции");
        assertTrue(showing("Скидка 5% на квартиры в ЖК «Южный»"));
        assertEquals(List.of("Акция", "8 декабря"), texts().subList(3, 5));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.badgeIcon).getVisibility());

        tap("Скидка 5% на квартиры в ЖК «Южный»");
        assertTrue(showing("До конца месяца при полной оплате"));
        activity.findViewById(R.id.backButton).performClick();
        // Back must remove the promotion screen before the list is checked again; the removal is
        // detected by its back button leaving the view tree.
        assertTrue(AppLauncher.settle(() -> activity.findViewById(R.id.backButton) == null, 3000));
        assertTrue(showing("Скидка 5% на квартиры в ЖК «Южный»"));

        tap("Новости");
        tap("Начались отделочные работы в корпусе 1");
        // An event opened from the feed starts the details screen with entity news and the tab's
        // name as its title.
        assertDetails(started(), "1", "news", "Новости");
    }

    @Test
    public void feedShowsThePlaceholderOfATypeWithNoEventsAndTheServersError() throws Exception {
        // Reflection reaches the stub server's private JSON state so the test can edit the data it
        // serves.
        Field state = StubServer.class.getDeclaredField("state");
        state.setAccessible(true);
        ((JsonObject) state.get(StubServer.start(API.getBaseUrl()))).getAsJsonObject("publicZone").getAsJsonArray("newsfeed").remove(2);
        activity = AppLauncher.start(new Intent(context, PublicZoneActivity.class));
        tap("Уведомления");
        assertTrue(showing("Пока здесь пусто"));
        // The progress bar must be hidden once the placeholder is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.eventsProgressBar).getVisibility());

        // With this token the stub server answers with its error, whose title and message are both
        // checked.
        MyApplication.getInstance().getUser().setToken("expired");
        tap("Новости");
        assertTrue(showing("Токен не принят"));
        assertTrue(texts().contains("Требуется вход"));
    }

    @Test
    public void pushesAndLinksOpenTheEventScreens() throws Exception {
        // Push extras for promotion 2 open it in place inside the public zone.
        activity = AppLauncher.start(new Intent(context, PublicZoneActivity.class)
                .putExtra("open_publiczone_data", new OpenNewsFeedPZ("2", "promotion", true, false))
                .putExtra("public_zone_type_notification", "promotion"));
        assertTrue(showing("До конца месяца при полной оплате"));
        // Built here rather than started, so that the details it opens are left to see.
        activity = Robolectric.buildActivity(PublicZoneActivity.class, new Intent(context, PublicZoneActivity.class)
                .putExtra("open_publiczone_data", new OpenNewsFeedPZ("3", "customerNotifications", false, false))
                .putExtra("public_zone_type_notification", "customerNotification")).setup().get();
        // For a notification push, the expected entity name is the type extra's value, not the
        // plural name inside OpenNewsFeedPZ.
        assertDetails(started(), "3", "customerNotification", "Уведомления");
        // Screen data built from a parsed link to a news item makes the activity start the details
        // screen for that item straight away.
        activity = Robolectric.buildActivity(PublicZoneActivity.class, new Intent(context, PublicZoneActivity.class).putExtra(
                PublicZoneActivity.SCREEN_DATA, new PublicZoneActivityScreenData(
                        WelcomeActivity.Companion.parseDeeplink(Uri.parse("https://talneren.ru/msk/construction-news/4"))))).setup().get();
        assertDetails(started(), "4", "news", "Новости");
        // The same screens are reached again through links into WelcomeActivity.
        open("construction-promotions/2");
        assertTrue(showing("До конца месяца при полной оплате"));
        open("construction-events");
        assertTrue(showing("9 декабря"));
    }

    @Test
    public void promotionShowsOnceItsBodyHasRenderedAndOpensWhatItsTapsAskFor() throws Exception {
        open("construction-promotions/2");
        assertTrue(showing("До конца месяца при полной оплате"));
        // The status view stays over the promotion until its WebView body reports a finished page.
        View status = activity.findViewById(R.id.statusView);
        assertEquals(View.VISIBLE, status.getVisibility());
        WebView body = activity.findViewById(R.id.body);
        // Robolectric's WebView renders nothing, so the page-finished callback is called by hand
        // on the registered client.
        shadowOf(body).getWebViewClient().onPageFinished(body, null);
        assertTrue(AppLauncher.settle(() -> status.getVisibility() == View.GONE, 3000));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pagerIndicatorContainer).getVisibility());
        ViewGroup buttons = activity.findViewById(R.id.buttonsContainer);
        // For this promotion's data the first action button is enabled and the second disabled.
        assertEquals(List.of(true, false), List.of(buttons.getChildAt(0).isEnabled(), buttons.getChildAt(1).isEnabled()));
        assertTrue(texts().containsAll(List.of("Условия акции", "Корпус А, кв. 21", "10 100 000 ₽")));

        tap("Подобрать квартиру");
        // started() consumes the intent, so each following assertion reads the next launch.
        assertEquals(Uri.parse("https://talneren.ru/msk/offers"), started().getData());
        tap("Корпус А, кв. 21");
        assertEquals(Uri.parse("https://talneren.ru/msk/offers/104"), started().getData());
        tap("Поделиться");
        // Sharing goes through a chooser, so the action is checked, not the data.
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());

        NestedScrollView content = activity.findViewById(R.id.scrollableContent);
        View separator = activity.findViewById(R.id.headerSeparator);
        // A 40-pixel scroll must show the header separator, and scrolling back to the top must
        // hide it.
        content.scrollTo(0, 40);
        // The wait's result is ignored because the assertion below reports the failure.
        AppLauncher.settle(() -> separator.getVisibility() == View.VISIBLE, 1000);
        assertEquals(View.VISIBLE, separator.getVisibility());
        content.scrollTo(0, 0);
        AppLauncher.settle(() -> separator.getVisibility() == View.GONE, 1000);
        assertEquals(View.GONE, separator.getVisibility());
    }

    @Test
    public void promotionLoadsAgainOnRetryAfterAnError() throws Exception {
        // With this token the first load fails with the server's error.
        MyApplication.getInstance().getUser().setToken("expired");
        open("construction-promotions/2");
        assertTrue(showing("Токен не принят"));
        // Changing the token before retrying lets the second load succeed, which shows that the
        // retry button sends a fresh request.
        MyApplication.getInstance().getUser().setToken("");
        tap(context.getString(R.string.status_update_button));
        assertTrue(showing("До конца месяца при полной оплате"));
    }

    @Test
    public void newsfeedDetailsShowTheItemsTextAndTheServersError() throws Exception {
        // Built through the creator so the intent carries the screen data the details activity
        // reads.
        activity = AppLauncher.start(new NewsfeedDetailsCreator(new NewsfeedDetailsScreenData("3", "customerNotification", "Уведомления", true))
                .create(context));
        assertTrue(showing("Отключение воды 12 декабря"));
        // The title passed in the screen data is the first text shown.
        assertEquals("Уведомления", texts().get(0));
        WebView body = activity.findViewById(R.id.newsBody);
        // The body is loaded into the WebView as data, not as a URL, and the shadow records the
        // last such load.
        assertEquals("С 10:00 до 14:00 в корпусе 2 не будет горячей воды.", shadowOf(body).getLastLoadDataWithBaseURL().data);
        activity.findViewById(R.id.goBackButton).performClick();
        // goBack finishes the activity rather than navigating inside it.
        assertTrue(activity.isFinishing());

        // Same id with another entity name and no title: the stub server has no such item, and its
        // error text is shown.
        activity = AppLauncher.start(new NewsfeedDetailsCreator(new NewsfeedDetailsScreenData("3", "news", null, true)).create(context));
        assertTrue(showing("Не найдено"));
    }

    @Test
    public void progressShowsQuartersAndBuildingsAndOpensABuildingsBroadcasts() throws Exception {
        open("construction-progress/1");
        // Expects the header, the quarter, the building, its stage line and the building's two
        // buttons, read from the laid-out rows.
        assertEquals(List.of("Ход строительства", "Квартал 1", "Корпус 1", "Отделочные работы: 80%", "Онлайн-трансляции", "Фотоотчёты"),
                shown(R.id.buildingsListRecyclerView));
        // The adapter count is checked separately because shown() sees only rows that are laid
        // out.
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.buildingsListRecyclerView)).getAdapter().getItemCount());

        // The broadcasts button is looked up inside the second laid-out row.
        row(R.id.buildingsListRecyclerView, 1).findViewById(R.id.onlineTranslationsButton).performClick();
        assertEquals(List.of("Онлайн-трансляции", "Корпус 1", "Камера у въезда", "Камера на кране"), shown(R.id.broadcastCoversRecyclerView));
        // Tapping the second camera cover starts a view intent for its stream link.
        row(R.id.broadcastCoversRecyclerView, 1).performClick();
        assertEquals(Uri.parse("https://talneren.ru/streams/7-2"), started().getData());
    }

    @Test
    public void broadcastsByLinkAreLoadedForTheBuilding() throws Exception {
        // A building id in the link loads that building's broadcasts directly.
        open("construction-broadcasts/9");
        assertEquals(List.of("Онлайн-трансляции", "Корпус 3", "Камера над котлованом"), shown(R.id.broadcastCoversRecyclerView));
    }

    @Test
    public void photoReportsOfAnUnknownBuildingShowTheServersErrorWithNoRetry() throws Exception {
        open("photo-reports/99");
        // The stub server's error for the unknown id is shown in place of the reports.
        assertTrue(showing("Нет записи 99"));
        // The screen sets no action listener, so there is no retry to offer.
        assertFalse(texts().contains(context.getString(R.string.status_update_button)));
    }

    @Test
    public void photoReportsOpenAnAlbumAndItsPhotoInTheSlider() throws Exception {
        open("photo-reports/7");
        assertEquals(List.of("Фотоотчёты", "Ноябрь 2025", "Октябрь 2025"), shown(R.id.photoReportsRecyclerView));
        // Tapping the first report opens its album.
        row(R.id.photoReportsRecyclerView, 0).performClick();
        assertEquals(List.of("Ноябрь 2025"), shown(R.id.photoAlbumRecyclerView));
        // The item count comes from the adapter because the photo rows add no texts to shown().
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.photoAlbumRecyclerView)).getAdapter().getItemCount());

        // Opening the second photo shows the slider, whose counter is one-based.
        row(R.id.photoAlbumRecyclerView, 1).performClick();
        // The wait's result is ignored; the cast and getText below fail if the slider never
        // appeared.
        AppLauncher.settle(() -> activity.findViewById(R.id.countPager) != null, 5000);
        assertEquals("2 из 3", ((TextView) activity.findViewById(R.id.countPager)).getText().toString());
        // Closing the slider returns to the album.
        activity.findViewById(R.id.ivCloseFragmentPhotoButton).performClick();
        assertEquals(List.of("Ноябрь 2025"), shown(R.id.photoAlbumRecyclerView));
    }
}
