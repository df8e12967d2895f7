/*
 * Hosts the resident zone. Rows built from entries open catalogue screens through the Cicerone
 * router or start activities, a text line shows the current place's address, and events arrive
 * through EventBus. onCreate marks the zone started and registers for events, and onDestroy undoes
 * both. On a cold start, the intent's type and id extras become the same BusEvent a running zone
 * would get. Router commands reach the container only between onResumeFragments and onPause.
 */
package ru.talneren.superdom.presentation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.talneren.superdom.R
import ru.talneren.superdom.construction.events.NewsfeedDetailsCreator
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.core.navigateTo
import ru.talneren.superdom.core.page.PushHelperActivity.TARGET_ID
import ru.talneren.superdom.core.page.ScreenUtil
import ru.talneren.superdom.domain.events.BusEvent
import ru.talneren.superdom.domain.events.BusEventType
import ru.talneren.superdom.presentation.fragment.design_system.AttachmentsFragment
import ru.talneren.superdom.presentation.fragment.design_system.DatesFragment
import ru.talneren.superdom.presentation.fragment.design_system.InfoItemFragment
import ru.talneren.superdom.presentation.fragment.design_system.TabsFragment
import ru.talneren.superdom.presentation.fragment.design_system.TopAppBarFragment
import ru.talneren.superdom.presentation.fragment.poster.card.PosterCardFragment
import ru.talneren.superdom.presentation.fragment.poster.category.PosterCategoryFragment
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.DetailPromotionFragment
import ru.talneren.superdom.presentation.model.NewsfeedDetailsScreenData
import ru.talneren.superdom.presentation.widget.design_system.row.Row
import javax.inject.Inject

/**
 * The LK (resident) zone host. While it is alive, User.isLKZoneNotStarted() is false and it takes
 * the BusEvents that PushHelperActivity posts; started cold by a push, it opens the same screen.
 */
class MainActivity : AppCompatActivity() {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var router: Router

    /**
     * Lazy, so the navigator is built from the fully created activity the first time
     * onResumeFragments sets it.
     */
    private val navigator by lazy { AppNavigator(this, R.id.container) }

    /** The screens of this zone that nothing else opens, as (title, how to open it). */
    private val entries: List<Pair<Int, () -> Unit>> = listOf(
        R.string.catalogue_top_app_bar to { router.navigateTo(FragmentScreen { TopAppBarFragment() }) },
        R.string.catalogue_info_item to { router.navigateTo(FragmentScreen { InfoItemFragment() }) },
        R.string.catalogue_tabs to { router.navigateTo(FragmentScreen { TabsFragment() }) },
        R.string.catalogue_dates to { router.navigateTo(FragmentScreen { DatesFragment() }) },
        R.string.catalogue_attachments to { router.navigateTo(FragmentScreen { AttachmentsFragment() }) },
        R.string.catalogue_chips to { startActivity(Intent(this, ChipsActivity::class.java)) },
        R.string.lk_entry_posters to { router.navigateTo(PosterCategoryFragment.create(POSTER_CATEGORY_ID)) },
        R.string.lk_entry_customer to {
            // The customer card always opens with the fixed CUSTOMER_ID below.
            startActivity(Intent(this, CustomerActivity::class.java).putExtra(CustomerActivity.CUSTOMER_ID, CUSTOMER_ID))
        },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any entry is clicked or event handled, since those use router.
        MyApplication.getAppComponent().inject(this)
        setContentView(R.layout.activity_main)
        val list = findViewById<LinearLayout>(R.id.entries)
        // Rows are added in list order, so the order of entries is the order on screen.
        entries.forEach { (title, open) ->
            list.addView(Row(this).apply {
                setTitleText(title)
                // ENTRY_MARGIN is 20 and is converted to pixels by ScreenUtil.toDP before it is
                // applied to both sides.
                setHorizontalMargin(ScreenUtil.toDP(ENTRY_MARGIN))
                setOnClickListener { open() }
            })
        }
        // Marks the zone as running for User.isLKZoneNotStarted until onDestroy clears it.
        MyApplication.getInstance().currentUser().setLKZoneStarted(true)
        // From now on, events posted anywhere reach onBusEvent on the main thread.
        EventBus.getDefault().register(this)
        showUserState()
        // Only on the first creation: after recreation the router's screens are already restored,
        // so reopening the push's screen would stack a duplicate.
        if (savedInstanceState == null) {
            // Called directly, not posted. A type pushEvent does not know gives null and opens
            // nothing.
            pushEvent(intent.getStringExtra(TYPE), intent.getStringExtra(ID))?.let { onBusEvent(it) }
        }
    }

    /** Opens what a push asks for where this build has its screen; other events open nothing. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        when (event.eventType) {
            // The TARGET_ID value is parsed as an Int, so a non-numeric id throws
            // NumberFormatException. The same holds for promotions below.
            BusEventType.OPEN_POSTER_CARD -> router.navigateTo(PosterCardFragment.create(event.getValue(TARGET_ID).toInt()))
            // News, polls, communications and customer notifications all open the same details
            // activity, told apart by the "url" value that pushEvent sets.
            BusEventType.OPEN_NEWS -> router.navigateTo(ActivityScreen(intentCreator = NewsfeedDetailsCreator(
                NewsfeedDetailsScreenData(event.getValue(TARGET_ID), event.getValue("url"), event.getValue("title"), false))))
            BusEventType.OPEN_PROMOTION -> router.navigateTo(FragmentScreen {
                DetailPromotionFragment.getNewInstance(event.getValue(TARGET_ID).toInt())
            })
            // Redraws the address line after the signed-in profile changes.
            BusEventType.AUTH_CHANGED_WITH_PROFILE -> showUserState()
            else -> Unit
        }
    }

    /** The address of the user's current LK place, if it is one of theirs. */
    private fun showUserState() {
        val user = MyApplication.getInstance().currentUser()
        // The place is found by matching placeId with currentPlace. No match, or a match with no
        // address, gives null.
        val address = user.userPlaces.firstOrNull { it.placeId == user.currentPlace }?.address
        findViewById<TextView>(R.id.userState)!!.apply {
            text = address
            // Hidden when the address is null or empty, so an empty line never takes up space.
            isVisible = !address.isNullOrEmpty()
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Cicerone applies commands held since onPause, or from onCreate, once the navigator is
        // set.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onDestroy() {
        // Unregisters first, so no event reaches onBusEvent while the zone is being marked
        // stopped.
        EventBus.getDefault().unregister(this)
        MyApplication.getInstance().currentUser().setLKZoneStarted(false)
        super.onDestroy()
    }

    companion object {
        const val TYPE = "type"
        const val ID = "id"
        const val SCOPE_ID = "scopeId"
        private const val ENTRY_MARGIN = 20

        /** What the poster and customer entries open: no list of categories or customers is in this build. */
        private const val POSTER_CATEGORY_ID = 1
        /**
         * Sent as the CustomerActivity.CUSTOMER_ID extra by the customer entry.
         */
        private const val CUSTOMER_ID = "7"

        /**
         * The BusEvent PushHelperActivity posts for a push [type] whose screen this zone opens, for
         * a cold start; null for the others.
         */
        private fun pushEvent(type: String?, id: String?): BusEvent? = when (type) {
            "poster-event" -> BusEvent(BusEventType.OPEN_POSTER_CARD)
            "promotion" -> BusEvent(BusEventType.OPEN_PROMOTION)
            "poll", "news", "communication", "customerNotification" -> BusEvent(BusEventType.OPEN_NEWS).apply {
                // "news" keeps its name and the other types gain an "s". For example, "poll"
                // becomes "polls" and "customerNotification" becomes "customerNotifications".
                // After this block, every non-null event also gets the push id under TARGET_ID.
                addValue("url", if (type == "news") type else type + "s")
                // A fixed title per type; "communication" and "news" both fall to the last branch.
                addValue("title", when (type) {
                    "poll" -> "Опрос"
                    "customerNotification" -> "Уведомление"
                    else -> "Новость"
                })
            }
            else -> null
        }?.apply { addValue(TARGET_ID, id) }

        /** [clearTask] starts the zone as a new task, over nothing else. */
        fun getActivityIntent(context: Context?, type: String?, id: String?, scopeId: String?, clearTask: Boolean): Intent =
            Intent(context, MainActivity::class.java)
                .putExtra(TYPE, type)
                .putExtra(ID, id)
                .putExtra(SCOPE_ID, scopeId)
                .apply { if (clearTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) }
    }
}
