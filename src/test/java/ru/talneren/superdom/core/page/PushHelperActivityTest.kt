/*
 * Feeds PushHelperActivity the extras a push carries and checks where it sends the user: the
 * welcome screen, the public zone, the LK zone in MainActivity, or nowhere. The @Before method
 * makes the current user a public-zone user who also owns one LK place in one building. Each test
 * then changes only the field its rule depends on. route sets the activity up, checks it finished
 * itself and lists the activities it started. Other tests start the push through AppLauncher to
 * inspect the screen finally shown or the intent it received.
 */
package ru.talneren.superdom.core.page

import android.app.Activity
import android.content.Intent
import android.graphics.PixelFormat
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.talneren.superdom.AppLauncher
import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.data.http.model.response.data.CurrentCustomerPlaceData
import ru.talneren.superdom.domain.events.BusEvent
import ru.talneren.superdom.domain.events.BusEventType
import ru.talneren.superdom.domain.model.OpenDealPZ
import ru.talneren.superdom.domain.model.OpenNewsFeedPZ
import ru.talneren.superdom.presentation.activity.MainActivity
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.DetailPromotionFragment
import ru.talneren.superdom.presentation.activity.NewsfeedDetailsActivity
import ru.talneren.superdom.presentation.activity.PublicZoneActivity
import ru.talneren.superdom.presentation.activity.WelcomeActivity

/** Pushes as the system delivers them: PushHelperActivity started with the push's extras. */
@RunWith(RobolectricTestRunner::class)
class PushHelperActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read goes to MyApplication's current user rather than an object captured
     * when the test was built.
     */
    private val user get() = MyApplication.getInstance().currentUser()

    /** A user of the public zone (unauthorized token) who also has LK place 101 in building 7. */
    @Before
    fun user() {
        AppLauncher.startServer()
        user.unAuthorizedToken = "unauthorized-1"
        // The user's places come from JSON through Gson; place 101 in building 7 is what the
        // LK-zone tests match pushes against.
        user.setUserPlaces(listOf(Gson().fromJson("""{"placeId":"101","buildingId":"7","address":"ул. Лесная, 5"}""",
            CurrentCustomerPlaceData::class.java)))
        user.setLKZoneStarted(false)
    }

    private fun push(vararg extras: Pair<String, String>) =
        Intent(app, PushHelperActivity::class.java).apply { extras.forEach { putExtra(it.first, it.second) } }

    /** Starts the push's activity; returns the activities it started in order, after checking it finished. */
    private fun route(vararg extras: Pair<String, String>): List<String?> {
        val activity = Robolectric.buildActivity(PushHelperActivity::class.java, push(*extras)).setup().get()
        assertTrue(activity.isFinishing)
        // nextStartedActivity returns the most recent start first and null when none remain, so
        // the sequence runs newest to oldest and is reversed into start order.
        return generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList().reversed()
    }

    private fun Activity.shows(text: String) =
        AppLauncher.settle({ requireViewById<View>(R.id.container).let { it.isShown && texts(it).contains(text) } }, 5000)

    /**
     * Collects the text of every TextView under the view, depth first; other leaf views add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aSignedOutUserIsSentToWelcomeAndThePushStillRoutes() {
        // With the token cleared, the push first opens WelcomeActivity and then still reaches the
        // public zone; without an event id only the welcome screen opens.
        user.unAuthorizedToken = ""
        assertEquals(listOf(WelcomeActivity::class.java.name, PublicZoneActivity::class.java.name),
            route("direction" to "news", "push_eventId" to "5"))
        assertEquals(listOf(WelcomeActivity::class.java.name), route("direction" to "news"))
    }

    @Test
    fun aPushForNoneOfTheUsersPlacesOpensThePublicZoneWithItsPayloads() {
        // Place 999 is not among the user's places, so the push opens the public zone, passes the
        // event id and direction in two payloads, and sets the flag to start in the public zone.
        val shown = AppLauncher.start(push("direction" to "promotion", "push_eventId" to "55", "push_placeId" to "999"))
        assertTrue(shown is PublicZoneActivity)
        assertEquals(OpenNewsFeedPZ("55", "promotion", true, false), shown.intent.getSerializableExtra("open_publiczone_data"))
        assertEquals(OpenDealPZ("55", null), shown.intent.getSerializableExtra("open_deal_pz_from_notification"))
        assertTrue(user.isNeedStartPubliczone)
        val poll = AppLauncher.start(push("direction" to "poll", "push_eventId" to "6"))
        // The direction poll becomes the entity name polls in the payload, and the first flag is
        // false here, unlike for promotion.
        assertEquals(OpenNewsFeedPZ("6", "polls", false, false), poll.intent.getSerializableExtra("open_publiczone_data"))
    }

    @Test
    fun anLkPushStartsTheZoneWhichOpensThePosterCard() {
        // Place 101 and building 7 match the user's own, so the push opens the LK zone, stores
        // both as current and clears the public-zone start flag.
        val shown = AppLauncher.start(push("direction" to "poster-event", "push_eventId" to "101",
            "push_scopeTypeId" to "3", "push_placeId" to "101", "push_buildingId" to "7"))
        assertTrue(shown is MainActivity)
        assertEquals("poster-event", shown.intent.getStringExtra(MainActivity.TYPE))
        assertEquals("3", shown.intent.getStringExtra(MainActivity.SCOPE_ID))
        assertEquals("101", user.currentPlace)
        assertEquals("7", user.currentBuilding)
        assertFalse(user.isNeedStartPubliczone)
        // The event's card text appears once the zone has loaded it.
        assertTrue(shown.shows("Джаз во дворе"))
        // The header shows the address of the place the push stored as current.
        assertEquals("ул. Лесная, 5", shown.requireViewById<TextView>(R.id.userState).text.toString())
    }

    @Test
    fun aRunningLkZoneTakesThePushFromTheBus() {
        // With MainActivity already running, the push starts nothing new and the running zone
        // takes it from the event bus.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            assertEquals(emptyList<String>(), route("direction" to "poster-event", "push_eventId" to "102", "push_placeId" to "101"))
            assertTrue(main.get().shows("Вечер романсов"))
            route("direction" to "promotion", "push_eventId" to "2", "push_placeId" to "101")
            val fragments = main.get().supportFragmentManager
            // A promotion push opens DetailPromotionFragment in the running activity's container;
            // the wait has a limit of 2000.
            assertTrue(AppLauncher.settle({ (fragments.findFragmentById(R.id.container) as? DetailPromotionFragment)?.view != null }, 2000))
            // The page covers the zone's title and address under it.
            assertEquals(PixelFormat.OPAQUE, fragments.findFragmentById(R.id.container)!!.requireView().background?.opacity)
            // Setting the place to 0 and posting the profile-changed event makes the zone hide its
            // address header.
            user.currentPlace = "0"
            EventBus.getDefault().post(BusEvent(BusEventType.AUTH_CHANGED_WITH_PROFILE))
            assertFalse(main.get().requireViewById<View>(R.id.userState).isShown)
        } finally {
            // Tearing the activity down in finally keeps it from staying alive into later tests
            // when an assertion fails.
            main.pause().stop().destroy()
        }
    }

    @Test
    fun newsPushesOpenTheNewsDetailsWithTheirEntityAndTitle() {
        val running = Robolectric.buildActivity(MainActivity::class.java).setup()
        // A customerNotification push reaching the running LK zone makes it start
        // NewsfeedDetailsActivity.
        Robolectric.buildActivity(PushHelperActivity::class.java,
            push("direction" to "customerNotification", "push_eventId" to "9", "push_placeId" to "101")).setup()
        val news = shadowOf(running.get()).nextStartedActivity
        running.pause().stop().destroy()
        assertEquals(NewsfeedDetailsActivity::class.java.name, news.component?.className)
        // The direction customerNotification becomes the entity name customerNotifications, and
        // the title is set from the type.
        assertEquals(listOf("9", "customerNotifications", "Уведомление"), listOf("targetId", "entityName", "title").map { news.getStringExtra(it) })
        assertFalse(news.getBooleanExtra("fromPubliczone", true))
        // A cold start of MainActivity with a poll target also starts the details, mapping poll to
        // polls as the public zone does.
        val cold = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.getActivityIntent(app, "poll", "6", null, false)).setup()
        val poll = shadowOf(cold.get()).nextStartedActivity
        cold.pause().stop().destroy()
        assertEquals(listOf("6", "polls", "Опрос"), listOf("targetId", "entityName", "title").map { poll.getStringExtra(it) })
    }

    @Test
    fun zoneRules() {
        // A registration push without a sub-target stays in the LK zone; sub-target 3 means place "0".
        assertEquals(listOf(MainActivity::class.java.name),
            route("direction" to "registration", "push_eventId" to "1", "push_placeId" to "101"))
        assertEquals(listOf(PublicZoneActivity::class.java.name), route("direction" to "registration",
            "push_eventId" to "1", "push_subTargetId" to "3", "push_placeId" to "101"))
        // An exploitation chat goes to the LK zone even for a public-zone place.
        assertEquals(listOf(MainActivity::class.java.name),
            route("direction" to "chat-exploitation", "push_eventId" to "1", "push_placeId" to "999"))
        // A building that is not the user's is not stored.
        route("direction" to "news", "push_eventId" to "1", "push_buildingId" to "8")
        // The building 8 push leaves the stored building at its initial empty value.
        assertEquals("", user.currentBuilding)
        // Without a public zone, its pushes are dropped.
        user.setAvailablePubliczone(false)
        // Once the public zone is unavailable, a news push starts no activity at all.
        assertEquals(emptyList<String>(), route("direction" to "news", "push_eventId" to "1"))
    }
}
