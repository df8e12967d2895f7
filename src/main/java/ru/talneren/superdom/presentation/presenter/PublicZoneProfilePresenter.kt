/*
 * Loads the profile through ProfileRepository and fills each part of the view from it. The last
 * ProfileData is kept so later button taps can read its registrations and details text. Button
 * taps arrive as string types and are mapped to view commands. Avatar upload and delete both end
 * in a reload without progress. bootstrap stores a new unauthorized token. Every request shares
 * one CompositeDisposable, and every failure goes to onError.
 */
package ru.talneren.superdom.presentation.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import moxy.InjectViewState
import okhttp3.MultipartBody
import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.core.utils.logException
import ru.talneren.superdom.data.db.User
import ru.talneren.superdom.data.http.model.response.data.ProfileData
import ru.talneren.superdom.data.http.repository.boundary.ProfileRepository
import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository
import ru.talneren.superdom.domain.Constants
import ru.talneren.superdom.presentation.activity.boundary.PublicZoneProfileView
import ru.talneren.superdom.presentation.presenter.base.BasePresenter

/**
 * Loads the public-zone profile and turns the taps on its server-defined buttons into view
 * commands. A profile button's buttonType and the auth button's name share one set of values (the
 * constants below, which the server's data uses).
 */
@InjectViewState
class PublicZoneProfilePresenter : BasePresenter<PublicZoneProfileView>() {

    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    lateinit var publicZoneRepository: PublicZoneRepository

    @Inject
    lateinit var user: User

    private val disposables = CompositeDisposable()
    /**
     * Null until the first load succeeds. Until then, an order request gets an empty list and
     * details gets a null text.
     */
    private var profile: ProfileData? = null

    init {
        MyApplication.appComponent.inject(this)
    }

    override fun loadData(withProgress: Boolean) {
        // Progress is shown only when asked for. A reload without it leaves the current content
        // visible until fillProfile runs.
        if (withProgress) {
            viewState.hideContent()
            viewState.showProgressLayout()
        }
        disposables.add(profileRepository.getProfile()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ fillProfile(it.data) }, ::onError))
    }

    /** A reload keeps what is shown until the new profile arrives. */
    fun reloadProfile() = loadData(false)

    private fun fillProfile(data: ProfileData) {
        profile = data
        viewState.fillProfile(data)
        viewState.fillShortName(data.user?.shortName)
        viewState.fillPhoneNumber(data.user?.phone)
        viewState.fillMoreText(data.moreDetailText)
        val authButton = data.authButton
        // The auth button is hidden when it is absent or has no name.
        if (authButton?.name == null) viewState.hideActionButton() else viewState.fillAuthButton(authButton, data.moreDetailText)
        viewState.setAvatar(data.user?.avatar.orEmpty())
        // The camera icon's flag follows whether the stored user token is non-empty.
        viewState.setEditAvatarIcon(R.drawable.ic_cam, user.token.isNotEmpty())
        viewState.initLoyaltyProgram(data.loyaltyProgram)
        // Null flags count as false, so these buttons stay hidden unless the server sends true.
        viewState.settingBtnVisibility(data.settingsAvailable == true)
        viewState.editProfileBtnVisibility(data.editAvailable == true)
        // Progress is hidden and content shown only after every section is filled.
        viewState.hideProgressLayout()
        viewState.showContent()
    }

    fun clickProfileButton(buttonType: String) {
        // An unknown type does nothing, because the when has no else branch.
        when (buttonType) {
            MORTGAGE -> viewState.showMortgageApplications()
            ACCEPTANCE -> viewState.showAcceptanceListScreen()
            ORDER_REQUEST -> viewState.goOrderRequest(profile?.registrations.orEmpty())
            DETAILS -> viewState.goDetail(profile?.moreDetailText)
            BOOKING -> viewState.openBooking(Constants.FROM_PROFILE_TO_MY_PLACES)
            FAVORITES -> viewState.openFavorites()
            COMPARE -> viewState.openCompare()
            PERSONAL_AREA -> viewState.goPersonalArea()
            LOGIN -> viewState.goLogin()
        }
    }

    fun authButtonClick(name: String?, moreDetailText: String?) {
        // DETAILS uses the text passed in rather than the stored profile's text. A null name
        // returns without any action.
        if (name == DETAILS) viewState.goDetail(moreDetailText) else clickProfileButton(name ?: return)
    }

    /** The entries in the order the view maps them: camera, gallery, view, delete. */
    fun showEditAvatarDialog() {
        // The view maps these entries by index, so reordering them changes what each tap does.
        viewState.showAvatarEditor(arrayOf("Сделать фото", "Выбрать из галереи", "Посмотреть фото", "Удалить фото"))
    }

    fun deleteCustomerAvatar() {
        disposables.add(profileRepository.deleteAvatar()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::reloadProfile, ::onError))
    }

    /** Opens a new unauthorized session, for a user who has left their account. */
    fun bootstrap() {
        disposables.add(profileRepository.bootstrap()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only the unauthorized token is stored. The view is told once it is saved.
                user.unAuthorizedToken = it.data.unauthorizedToken
                viewState.updateBootstrapDataSuccess()
            }, ::onError))
    }

    /** Uploads the picture, then makes the stored file the avatar. */
    fun uploadAvatarImage(url: String, part: MultipartBody.Part) {
        viewState.showProgressLayout()
        disposables.add(publicZoneRepository.uploadFiles(url, part)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { profileRepository.setAvatar(it.data.items?.firstOrNull()?.url) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::reloadProfile, ::onError))
    }

    /** The view has no error state: what was shown stays, and the failure is logged. */
    private fun onError(throwable: Throwable) {
        // The same path runs after a failed first load, so the view shows whatever sections were
        // filled before the failure.
        logException(this, throwable)
        viewState.hideProgressLayout()
        viewState.showContent()
    }

    override fun onDestroy() {
        // Disposed before super, so no pending response reaches the view after destruction.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * These strings must match the button types and auth button names the server sends, or
     * clickProfileButton ignores the tap.
     */
    companion object {
        const val MORTGAGE = "mortgage"
        const val ACCEPTANCE = "acceptance"
        const val ORDER_REQUEST = "order_request"
        const val DETAILS = "details"
        const val BOOKING = "booking"
        const val FAVORITES = "favorites"
        const val COMPARE = "compare"
        const val PERSONAL_AREA = "personal_area"
        const val LOGIN = "login"
    }
}
