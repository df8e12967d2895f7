/*
 * Drives the public-zone profile screen: the loyalty block, profile data, name, phone, auth
 * button, avatar and which actions are visible. It also carries one-off navigation to
 * applications, acceptance, order requests, details, booking, favorites, compare, the personal
 * area and login.
 */
package ru.talneren.superdom.presentation.activity.boundary

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.talneren.superdom.data.http.model.response.data.CurrentCustomerRegistrationData
import ru.talneren.superdom.data.http.model.response.data.ProfileData
import ru.talneren.superdom.data.http.model.response.item.ButtonsItem
import ru.talneren.superdom.data.http.model.response.item.LoyaltyProgram

/** The public-zone profile. What it shows is replayed to a new view; navigation and dialogs are not. */
@StateStrategyType(AddToEndSingleStrategy::class)
interface PublicZoneProfileView : MvpView {
    fun initLoyaltyProgram(loyaltyProgram: LoyaltyProgram?)
    fun fillProfile(profileData: ProfileData)
    fun fillShortName(shortName: String?)
    /**
     * The auth button and its detail text come together; goDetail later takes the same kind of
     * detail text.
     */
    fun fillAuthButton(authButton: ButtonsItem, moreDetailText: String?)
    fun fillPhoneNumber(phoneNumber: String?)
    fun fillMoreText(text: String?)
    fun setEditAvatarIcon(source: Int, isVisible: Boolean)
    fun setAvatar(imageUrl: String)
    fun settingBtnVisibility(isVisible: Boolean)
    fun editProfileBtnVisibility(isVisible: Boolean)
    fun hideActionButton()
    /**
     * Content and progress are shown and hidden by four separate methods, each keeping its own
     * last call, so a new view gets the last call of each, in the order they were made.
     */
    fun showContent()
    fun hideContent()
    fun showProgressLayout()
    fun hideProgressLayout()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMortgageApplications()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAcceptanceListScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goOrderRequest(registrations: List<CurrentCustomerRegistrationData>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goDetail(moreDetailText: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openBooking(from: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openFavorites()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openCompare()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAvatarEditor(photoEditDialogActions: Array<String>)

    /**
     * Runs once, like the navigation calls below it, so a view attaching later is not told again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun updateBootstrapDataSuccess()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goPersonalArea()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goLogin()
}
