/*
 * Checks where WelcomeActivity sends a user at launch and how it parses deep links. launch
 * retargets whatever intent it is given at WelcomeActivity and starts it through AppLauncher,
 * which returns the activity finally shown. The first test reads the server's private set of
 * issued unauthorized tokens by reflection to show exactly one was issued, the one now stored for
 * the user. It then checks that a push for that user starts a single activity.
 */
package ru.talneren.superdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.lang.reflect.Field;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.PushHelperActivity;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.domain.Constants;
import ru.talneren.superdom.presentation.activity.MainActivity;
import ru.talneren.superdom.presentation.activity.PublicZoneActivity;
import ru.talneren.superdom.presentation.activity.WelcomeActivity;
import ru.talneren.superdom.presentation.model.ConstructionDeeplinkData;
import ru.talneren.superdom.stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * setClass replaces any component already in the intent, so only the action and data decide
     * the route.
     */
    private Activity launch(Intent intent) throws Exception {
        return AppLauncher.start(intent.setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
    }

    @Test
    public void launcherGivesANewUserOneUnauthorizedTokenAndOpensThePublicZone() throws Exception {
        AppLauncher.startServer();
        Activity shown = launch(new Intent(Intent.ACTION_MAIN));
        assertTrue(shown instanceof PublicZoneActivity);
        assertTrue(shown.findViewById(R.id.container).isShown());
        // The token set is read from the instance StubServer.start returns for the base URL; it
        // has to equal a one-element set holding the stored token, so no second token was issued.
        Field issued = StubServer.class.getDeclaredField("unauthorizedTokens");
        issued.setAccessible(true);
        assertEquals(Set.of(MyApplication.getInstance().getUser().getUnAuthorizedToken()),
                issued.get(StubServer.start(API.getBaseUrl())));
        // A push for this user now opens only its target.
        Activity push = Robolectric.buildActivity(PushHelperActivity.class,
                new Intent().putExtra("direction", "news").putExtra("push_eventId", "5")).setup().get();
        // The push starts PublicZoneActivity, and the assertNull after it shows nothing else was
        // started.
        assertEquals(PublicZoneActivity.class.getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(push).getNextStartedActivity());
    }

    @Test
    public void launcherOpensTheLkZoneWhenThePublicZoneIsNotWanted() throws Exception {
        // With this flag off, the same launch intent opens MainActivity instead of the public
        // zone.
        MyApplication.getInstance().getUser().setNeedStartPubliczone(false);
        assertTrue(launch(new Intent(Intent.ACTION_MAIN)) instanceof MainActivity);
    }

    @Test
    public void detailLinksWinOverTheListPatternsThatAlsoMatchThem() {
        // An offer URL with an id parses as OFFER_DETAIL with that id even though the list pattern
        // matches its prefix; without the id it is the offers list with a null id, and an unknown
        // path gives null.
        assertEquals(new ConstructionDeeplinkData(Constants.OFFER_DETAIL, "15"),
                WelcomeActivity.Companion.parseDeeplink(Uri.parse("https://talneren.ru/msk/offers/15")));
        assertEquals(new ConstructionDeeplinkData(Constants.OFFERS_DEEPLINK, null),
                WelcomeActivity.Companion.parseDeeplink(Uri.parse("https://talneren.ru/msk/offers")));
        assertEquals(null, WelcomeActivity.Companion.parseDeeplink(Uri.parse("https://talneren.ru/about")));
    }
}
