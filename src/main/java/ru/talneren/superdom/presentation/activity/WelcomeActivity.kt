/*
 * Picks the app's first screen and then closes itself. When the stored user has neither token, it
 * first requests one on the main thread's behalf and stores it on the user. The intent's URI path
 * goes through parseDeeplink, which tries a fixed list of regex patterns in order and returns a
 * type with an optional numeric id. The pending request is the only state kept, so onDestroy can
 * cancel it.
 */
package ru.talneren.superdom.presentation.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.domain.Constants
import ru.talneren.superdom.presentation.model.ConstructionDeeplinkData
import ru.talneren.superdom.presentation.model.PublicZoneActivityScreenData

/**
 * The launcher. A user with neither a token nor an unauthorized token first gets an unauthorized
 * one (bootstrap). Then it routes: a deep link opens the public zone at its target; otherwise the
 * user's state picks the public zone or the LK zone.
 */
class WelcomeActivity : AppCompatActivity() {

    /**
     * Set only when onCreate starts a request; stays null when a token was already present.
     */
    private var bootstrap: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val user = MyApplication.getInstance().currentUser()
        // Either token is enough to route at once, so the request is made only when both are
        // empty.
        if (user.token.isNotEmpty() || user.unAuthorizedToken.isNotEmpty()) return route()
        // Routing goes on when the bootstrap fails too.
        bootstrap = MyApplication.getAppComponent().profileRepository().bootstrap()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The token is written to the user object before routing, so the next screen can
                // already read it.
                user.unAuthorizedToken = it.data.unauthorizedToken
                route()
            }, { route() })
    }

    override fun onDestroy() {
        // Disposing keeps a late result from calling route(), which would start a screen from an
        // activity that is already destroyed and finish it.
        bootstrap?.dispose()
        super.onDestroy()
    }

    private fun route() {
        // A null data URI, or a path that matches no pattern, gives null here, and the choice
        // falls to the user's state.
        val deeplink = intent.data?.let { parseDeeplink(it) }
        val target = when {
            deeplink != null -> Intent(this, PublicZoneActivity::class.java)
                .putExtra(PublicZoneActivity.SCREEN_DATA, PublicZoneActivityScreenData(deeplink))
            MyApplication.getInstance().currentUser().isNeedStartPubliczone -> Intent(this, PublicZoneActivity::class.java)
            else -> MainActivity.getActivityIntent(this, null, null, null, false)
        }
        startActivity(target)
        // Finishing removes this screen from the back stack, so back does not return to it.
        finish()
    }

    companion object {
        /** Detail patterns come before the list patterns that would also match them. */
        private val DEEPLINKS = listOf(
            Constants.OFFER_DETAIL_DEEPLINK_PATTERN to Constants.OFFER_DETAIL,
            Constants.PROJECT_DETAIL_DEEPLINK_PATTERN to Constants.PROJECT_DETAIL,
            Constants.CONSTRUCTION_NEWS_DEEPLINK_PATTERN to Constants.CONSTRUCTION_NEWS_DEEPLINK,
            Constants.CONSTRUCTION_PROMOTIONS_DEEPLINK_PATTERN to Constants.CONSTRUCTION_PROMOTION_DEEPLINK,
            Constants.CONSTRUCTION_PROGRESS_DEEPLINK_PATTERN to Constants.CONSTRUCTION_PROGRESS_DEEPLINK,
            Constants.CONSTRUCTION_BROADCASTS_DEEPLINK_PATTERN to Constants.CONSTRUCTION_BROADCASTS_DEEPLINK,
            Constants.PHOTO_REPORTS_DEEPLINK_PATTERN to Constants.PHOTO_REPORTS_DEEPLINK,
            Constants.CANCEL_BOOKING_DEEPLINK_PATTERN to Constants.CANCEL_BOOKING_DEEPLINK,
            Constants.PROJECT_OFFERS_DEEPLINK_PATTERN to Constants.PROJECT_OFFERS,
            Constants.CONSTRUCTION_LOYALTY_CLUB_DEEPLINK_PATTERN to Constants.CONSTRUCTION_LOYALTY_CLUB,
            Constants.CONSTRUCTION_EVENTS_DEEPLINK_PATTERN to Constants.CONSTRUCTION_EVENTS,
            Constants.OFFERS_DEEPLINK_PATTERN to Constants.OFFERS_DEEPLINK,
            Constants.MORTGAGE_CALCULATOR_DEEPLINK_PATTERN to Constants.MORTGAGE_CALCULATOR,
        )

        fun parseDeeplink(uri: Uri): ConstructionDeeplinkData? {
            val path = uri.path ?: return null
            for ((pattern, type) in DEEPLINKS) {
                // find accepts a match anywhere in the path, not only the whole path, which is why
                // list order decides between patterns that overlap.
                val match = Regex(pattern).find(path) ?: continue
                // The id is the run of digits at the very end of the matched text: a match ending
                // in "/15" gives "15", while one ending in a letter gives a null id.
                return ConstructionDeeplinkData(type, Regex("\\d+$").find(match.value)?.value)
            }
            return null
        }
    }
}
