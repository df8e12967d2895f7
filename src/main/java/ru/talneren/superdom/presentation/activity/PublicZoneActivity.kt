/*
 * Hosts the public zone. The bottom tabs swap the root screen of one Cicerone-driven container
 * between the events feed and the profile, and openScreen stacks further fragments over it, with
 * their close action tied to router.exit. On the first creation it selects the events tab, then
 * handles a deep link from the screen-data extra and a push from the intent, so those screens land
 * on top of the tab's root. It also serves as the profile fragment's click and token listener, and
 * sends back presses to the current fragment before the default handling.
 */
package ru.talneren.superdom.presentation.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.talneren.superdom.R
import ru.talneren.superdom.construction.events.NewsfeedDetailsCreator
import ru.talneren.superdom.construction.events.domain.entity.EventTypeEnum
import ru.talneren.superdom.construction.events.presentation.fragment.EventsFragment
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.data.http.model.response.data.CurrentCustomerPlaceData
import ru.talneren.superdom.domain.Constants
import ru.talneren.superdom.domain.model.OpenNewsFeedPZ
import ru.talneren.superdom.domain.model.public_zone.ScreenOnlineTranslationsModel
import ru.talneren.superdom.presentation._common.BackButtonListener
import ru.talneren.superdom.presentation.fragment.PlainScreenFragment
import ru.talneren.superdom.presentation.fragment.publiczone.ConstructionBroadcastFragment
import ru.talneren.superdom.presentation.fragment.publiczone.ConstructionProgressFragment
import ru.talneren.superdom.presentation.fragment.publiczone.PhotoReportFragment
import ru.talneren.superdom.presentation.fragment.publiczone.PublicZoneProfileFragment
import ru.talneren.superdom.presentation.fragment.publiczone.base.BasePublicZoneFragment
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.AcceptanceListFragment
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.CancelBookingFragment
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.DetailPromotionFragment
import ru.talneren.superdom.presentation.fragment.smarthome.base.BaseSmartHomeFragment
import ru.talneren.superdom.presentation.model.ConstructionDeeplinkData
import ru.talneren.superdom.presentation.model.NewsfeedDetailsScreenData
import ru.talneren.superdom.presentation.model.PublicZoneActivityScreenData
import javax.inject.Inject

/**
 * The public-zone host: the events feed and the profile as tabs, the screens they open over them
 * in the same container, and what a deep link or a push asks for.
 */
class PublicZoneActivity : AppCompatActivity(),
    PublicZoneProfileFragment.PublicZoneProfileFragmentClickListener,
    PublicZoneProfileFragment.PublicZoneProfileFragmentTokenListener {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var router: Router

    private val navigator by lazy { AppNavigator(this, R.id.container) }
    /**
     * Lazy, so the lookup happens after setContentView.
     */
    private val tabs by lazy { findViewById<BottomNavigationView>(R.id.tabs)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApplication.getAppComponent().inject(this)
        setContentView(R.layout.activity_public_zone)
        // Each selection, including the one selectMainTab makes, replaces the whole stack with a
        // new fragment for that tab, so screens opened over the old tab are dropped.
        tabs.setOnItemSelectedListener { item ->
            router.newRootScreen(FragmentScreen { tabFragment(item.itemId) })
            // Returning true keeps the tapped item shown as selected.
            true
        }
        // The tab, deep link and push are handled once; after recreation the router's restored
        // stack already holds them.
        if (savedInstanceState == null) {
            // Must come first: its newRootScreen is queued before the deep-link and push commands,
            // so those screens open above the tab instead of being cleared by it.
            selectMainTab()
            (intent.getSerializableExtra(SCREEN_DATA) as? PublicZoneActivityScreenData)?.deeplink?.let { openDeeplink(it) }
            openPush(intent)
        }
    }

    /**
     * Public so other screens can bring the feed tab back, which resets the stack to a new events
     * screen.
     */
    fun selectMainTab() {
        tabs.selectedItemId = R.id.eventsTab
    }

    /** Keeps the user's places that registration or profile editing returned (a JSON list). */
    fun getAndParseData(data: String?) {
        // A null leaves the saved places as they are. JSON that does not parse makes Gson throw
        // instead.
        data ?: return
        MyApplication.getInstance().currentUser().userPlaces =
            Gson().fromJson(data, object : TypeToken<List<CurrentCustomerPlaceData>>() {}.type)
    }

    private fun tabFragment(itemId: Int): Fragment = when (itemId) {
        // The activity serves as the profile's click and token listener. A new fragment is built
        // on every selection.
        R.id.profileTab -> PublicZoneProfileFragment(this, this)
        else -> EventsFragment()
    }

    /** Opens the screen a deep link's target names; a target with no screen here leaves the tabs. */
    private fun openDeeplink(deeplink: ConstructionDeeplinkData) {
        when (deeplink.type) {
            Constants.CONSTRUCTION_EVENTS -> selectMainTab()
            Constants.CONSTRUCTION_NEWS_DEEPLINK -> {
                // The title is taken from event_types by the enum's ordinal, so the array's order
                // must follow EventTypeEnum's order.
                val title = resources.getStringArray(R.array.event_types)[EventTypeEnum.NEWS.ordinal]
                val data = NewsfeedDetailsScreenData(deeplink.id, EventTypeEnum.NEWS.type, title, true)
                router.navigateTo(ActivityScreen(intentCreator = NewsfeedDetailsCreator(data)))
            }
            // A missing id becomes "", which, like any non-numeric id, makes toInt throw
            // NumberFormatException. The broadcasts and photo-report cases below do the same.
            Constants.CONSTRUCTION_PROMOTION_DEEPLINK -> openScreen(DetailPromotionFragment.getNewInstance(deeplink.id.orEmpty().toInt()))
            // The progress screen takes the id as a string, so nothing is parsed and a missing id
            // passes as "".
            Constants.CONSTRUCTION_PROGRESS_DEEPLINK -> openScreen(ConstructionProgressFragment.getNewInstance(deeplink.id.orEmpty()))
            Constants.CONSTRUCTION_BROADCASTS_DEEPLINK ->
                openScreen(ConstructionBroadcastFragment.newInstance(ScreenOnlineTranslationsModel(deeplink.id.orEmpty().toInt())))
            // The link names no building, so the screen shows none.
            Constants.PHOTO_REPORTS_DEEPLINK -> openScreen(PhotoReportFragment.newInstance(deeplink.id.orEmpty().toInt(), ""))
            // A booking's cancellation; once it is cancelled the screen closes.
            Constants.CANCEL_BOOKING_DEEPLINK -> openScreen(CancelBookingFragment.getNewInstance(deeplink.id!!.toInt()).also {
                it.setOnDataUpdateListener(object : BaseSmartHomeFragment.OnDataUpdateListener {
                    // Any update, whether an error or not, closes the cancellation screen.
                    override fun onDataUpdated(data: Any?, isError: Boolean) = router.exit()
                })
            })
        }
    }

    /** Opens what a public-zone push asks for (the extras PushHelperActivity sends). */
    private fun openPush(intent: Intent) {
        // An intent with no public-zone push extra opens nothing.
        val push = intent.getSerializableExtra(Constants.OPEN_NEWS_FEED_PZ_DATA) as? OpenNewsFeedPZ ?: return
        // Only an event's push opens a screen here; its type is the details' entity name.
        val type = EventTypeEnum.values().firstOrNull { it.type == intent.getStringExtra("public_zone_type_notification") } ?: return
        if (push.isPromotion) {
            openScreen(DetailPromotionFragment.getNewInstance(push.id.toInt()))
        } else {
            // The same title lookup by ordinal as for deep links. The item's entity name is the
            // type's string.
            val data = NewsfeedDetailsScreenData(push.id, type.type, resources.getStringArray(R.array.event_types)[type.ordinal], true)
            router.navigateTo(ActivityScreen(intentCreator = NewsfeedDetailsCreator(data)))
        }
    }

    /** Opens a screen over the current tab, in the same container; back closes it. */
    fun openScreen(fragment: Fragment) {
        // Only BasePublicZoneFragment screens get a close action. Others close only with back.
        if (fragment is BasePublicZoneFragment) {
            fragment.setActionListener(object : BaseSmartHomeFragment.ActionListener {
                override fun onCloseClicked() = router.exit()
                override fun onLoadingDataFinished() {}
            })
        }
        // The screen hands back this instance, built beforehand, so the listener set above stays
        // attached.
        router.navigateTo(FragmentScreen { fragment })
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // BackButtonListener is checked first, so a fragment that is also a BasePublicZoneFragment
        // handles back through onBackPressed. When it returns false, the default back handling
        // runs.
        when (val current = supportFragmentManager.findFragmentById(R.id.container)) {
            is BackButtonListener -> if (!current.onBackPressed()) super.onBackPressed()
            is BasePublicZoneFragment -> current.backPressClicked()
            else -> super.onBackPressed()
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Commands queued in onCreate, such as the tab and the deep link, run once this navigator
        // is set.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        // Removed before the state is saved; Cicerone holds later commands until
        // onResumeFragments.
        super.onPause()
    }

    // The profile's callbacks. Booking, favourites, comparison and mortgage applications are not
    // part of this program: they open as plain screens.
    override fun onOpenBooking(from: Int) = openScreen(PlainScreenFragment.newInstance(R.string.profile_booking))

    override fun onOpenFavorites() = openScreen(PlainScreenFragment.newInstance(R.string.profile_favorites))

    override fun openCompare() = openScreen(PlainScreenFragment.newInstance(R.string.profile_compare))

    override fun openMortgageApplications() = openScreen(PlainScreenFragment.newInstance(R.string.profile_mortgage_applications))

    /**
     * Opened like any other screen over the current tab; the back press closes it.
     */
    override fun openAcceptanceListScreen() = openScreen(AcceptanceListFragment())

    /** The other tab is built anew when selected, so it reads the new token then. */
    override fun onUnauthorizedTokenUpdate() {
    }

    companion object {
        /**
         * The intent extra holding PublicZoneActivityScreenData, which onCreate reads on the first
         * creation only for its deep link.
         */
        const val SCREEN_DATA = "screenData"
    }
}
