package ru.talneren.superdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.domain.Constants;
import ru.talneren.superdom.presentation.activity.MainActivity;
import ru.talneren.superdom.presentation.activity.PublicZoneActivity;
import ru.talneren.superdom.presentation.activity.WelcomeActivity;
import ru.talneren.superdom.presentation.model.ConstructionDeeplinkData;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private Activity launch(Intent intent) throws Exception {
        return AppLauncher.start(intent.setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
    }

    @Test
    public void launcherOpensThePublicZoneForANewUser() throws Exception {
        Activity shown = launch(new Intent(Intent.ACTION_MAIN));
        assertTrue(shown instanceof PublicZoneActivity);
        assertTrue(shown.findViewById(R.id.container).isShown());
    }

    @Test
    public void launcherOpensTheLkZoneWhenThePublicZoneIsNotWanted() throws Exception {
        MyApplication.getInstance().getUser_2().setNeedStartPubliczone(false);
        assertTrue(launch(new Intent(Intent.ACTION_MAIN)) instanceof MainActivity);
    }

    @Test
    public void detailLinksWinOverTheListPatternsThatAlsoMatchThem() {
        assertEquals(new ConstructionDeeplinkData(Constants.OFFER_DETAIL, "15"),
                WelcomeActivity.Companion.parseDeeplink(Uri.parse("https://talneren.ru/msk/offers/15")));
        assertEquals(new ConstructionDeeplinkData(Constants.OFFERS_DEEPLINK, null),
                WelcomeActivity.Companion.parseDeeplink(Uri.parse("https://talneren.ru/msk/offers")));
        assertEquals(null, WelcomeActivity.Companion.parseDeeplink(Uri.parse("https://talneren.ru/about")));
    }
}
