/*
 * Holds the public zone's screen factories; the offer id and listener go straight into
 * CancelAcceptanceFragment.newInstance, so the fragment reports cancel reasons to the caller that
 * built the screen.
 */
package ru.talneren.superdom.presentation.screens.public_zone

import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.CancelAcceptanceFragment

private const val CONSTRUCTION_ENVIRONMENT = "construction"

/** The public zone's screens that presenters open through the router. */
object PZScreens {

    /** Added over the acceptance detail, so going back returns to it. */
    fun CancelAcceptanceScreen(offerId: Int, listener: CancelAcceptanceFragment.CancelReasonClickListener) =
        FragmentScreen(clearContainer = false) { CancelAcceptanceFragment.newInstance(offerId, listener) }
}
