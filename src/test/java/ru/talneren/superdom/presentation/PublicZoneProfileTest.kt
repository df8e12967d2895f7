/*
 * Drives the public zone's profile tab against the stub server started before each test, as a
 * guest or after a real login through the profile repository. Each test goes through open, which
 * logs in if asked, builds the activity, selects the profile tab and waits until the button list
 * is filled. The helpers then read the screen through views, read dialogs through ShadowDialog,
 * and read started activities through the activity's shadow. Results that other screens would
 * return are handed back with receiveResult, and the test then checks what the server holds
 * through the same repositories. The tests share static state: the current user,
 * Build.VERSION.SDK_INT and the default EventBus.
 */
package ru.talneren.superdom.presentation

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import ru.talneren.superdom.AppLauncher
import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.domain.events.BusEvent
import ru.talneren.superdom.domain.events.BusEventType
import ru.talneren.superdom.presentation.activity.EditProfileActivity
import ru.talneren.superdom.presentation.activity.LoyaltyProgramActivity
import ru.talneren.superdom.presentation.activity.MainActivity
import ru.talneren.superdom.presentation.activity.NewCustomerRegistrationActivity
import ru.talneren.superdom.presentation.activity.NewRegistrationActivity
import ru.talneren.superdom.presentation.activity.ProfileActivity
import ru.talneren.superdom.presentation.activity.PublicZoneActivity
import ru.talneren.superdom.presentation.fragment.PlainScreenFragment
import ru.talneren.superdom.presentation.fragment.publiczone.PublicZoneProfileFragment
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.AcceptanceListFragment
import java.io.File

/** The profile tab of the public zone against the stub server's profile. */
@RunWith(RobolectricTestRunner::class)
class PublicZoneProfileTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each read returns whatever user the application holds now, including
     * one changed by a login or an upload during the test.
     */
    private val user get() = MyApplication.getInstance().currentUser()
    private val profileRepository get() = MyApplication.getAppComponent().profileRepository()
    /**
     * open sets this, and tearDown uses it without a check, so every test must call open first.
     */
    private lateinit var controller: ActivityController<PublicZoneActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() = AppLauncher.startServer()

    /** The profile leaves the event bus, which outlives a test, with its activity. */
    @After
    fun tearDown() {
        // Some tests lower SDK_INT to 32 to reach the older permission and picker paths, so it is
        // set back to 35 before the next test runs.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        controller.pause().stop().destroy()
    }

    private fun open(signedIn: Boolean): PublicZoneProfileFragment {
        // A guest skips this and keeps whatever token the user already has. A signed-in run stores
        // the token from a blocking login against the stub server.
        if (signedIn) user.token = profileRepository.login().blockingGet().data.token
        controller = Robolectric.buildActivity(PublicZoneActivity::class.java).setup()
        activity.findViewById<BottomNavigationView>(R.id.tabs)!!.selectedItemId = R.id.profileTab
        // The list only fills once the profile has loaded, so this wait also covers the network
        // round trip.
        settle { rows().isNotEmpty() }
        return profile()
    }

    private fun profile() = activity.supportFragmentManager.findFragmentById(R.id.container) as PublicZoneProfileFragment

    /**
     * AppLauncher.settle is given up to 10000 ms, and a condition that never holds fails the test
     * here and not at a later assertion.
     */
    private fun settle(condition: () -> Boolean) = assertTrue(AppLauncher.settle({ condition() }, 10000))

    private fun view(id: Int): View = activity.findViewById(id)!!

    private fun text(id: Int) = (view(id) as TextView).text.toString()

    /** The profile buttons shown: title, or title and count. */
    private fun rows() = activity.findViewById<RecyclerView>(R.id.rvProfileButton)?.let { list ->
        (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            val count = row.findViewById<TextView>(R.id.profileButtonCount)!!
            // A visible count is appended after a space, for example "Избранное 1", while a row
            // with a hidden count gives only its title, such as "Приёмка квартиры".
            row.findViewById<TextView>(R.id.profileButtonTitle)!!.text.toString() + if (count.isShown) " " + count.text else ""
        }
    }.orEmpty()

    private fun tapRow(title: String) {
        val list = activity.findViewById<RecyclerView>(R.id.rvProfileButton)!!
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.profileButtonTitle)!!.text == title }.performClick()
        // The condition always holds, so this call only gives settle its pass over pending work
        // after the tap.
        settle { true }
    }

    /**
     * This takes the oldest intent started for result that has not been read yet. Each call
     * consumes one, so tests read them in the order the taps made them.
     */
    private fun startedForResult() = shadowOf(activity).nextStartedActivityForResult.intent

    /**
     * Collects depth first, the root before its children and the children in layout order, so a
     * dialog's decor view holding one ListView gives a list of exactly one.
     */
    private fun <T : View> views(root: View, type: Class<T>): List<T> =
        (if (type.isInstance(root)) listOf(type.cast(root)!!) else emptyList()) +
            ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it), type) } }.orEmpty())

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun dialogMessage() = latestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** Opens the avatar editor and picks its entry [index]; returns the editor's entries. */
    private fun pickAvatarAction(index: Int): List<String> {
        view(R.id.editPhotoLay).performClick()
        // single fails unless the editor's dialog holds exactly one list.
        val list = views(latestDialog().window!!.decorView, ListView::class.java).single()
        // The click is made without a row view, and the position and the id are both the entry
        // index.
        list.performItemClick(null, index, index.toLong())
        settle { true }
        // The entries are read after the click, so a test gets both the result of the pick and the
        // menu it was picked from.
        return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    }

    private fun jpeg(file: File): File {
        // This writes a real 40 by 30 JPEG, so the upload path has an image it can decode and
        // send.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    private fun avatarAfterUpload(): String {
        settle { user.avatar.isNotEmpty() }
        // The local avatar must match what the server now reports, which proves the upload reached
        // the server and was not only set on the device.
        assertEquals(user.avatar, profileRepository.profile.blockingGet().data.user!!.avatar)
        return user.avatar
    }

    @Test
    fun showsTheSignedInProfileFromTheServer() {
        open(signedIn = true)
        assertEquals("Иван Петров", text(R.id.tvShortName))
        assertEquals("+79161234567", text(R.id.tvPhone))
        assertEquals("Покупатель квартиры в ЖК «Лесной»", text(R.id.tvDescription))
        // The counts 2, 1 and 0 come from the stub server's bookings, favourites and comparisons.
        // Rows without a count show only their title.
        assertEquals(listOf("Приёмка квартиры", "Мои бронирования 2", "Избранное 1", "Сравнение 0", "Ипотечные заявки",
            "Стать собственником", "Подробнее о личном кабинете"), rows())
        assertEquals("Перейти в личный кабинет", text(R.id.authButton))
        assertEquals("Клуб Супердом", text(R.id.loyaltyTitle))
        for (id in listOf(R.id.authButton, R.id.loayltyCard, R.id.settingBtn, R.id.editProfileBtn, R.id.editPhotoLay, R.id.contentLayout)) {
            assertTrue(view(id).isShown)
        }
        assertFalse(view(R.id.progressLayout).isShown)
    }

    @Test
    fun aGuestSignsInWithTheAuthButtonAndThenSeesTheirProfile() {
        open(signedIn = false)
        assertEquals("Гость", text(R.id.tvShortName))
        assertFalse(view(R.id.tvPhone).isShown)
        for (id in listOf(R.id.loayltyCard, R.id.settingBtn, R.id.editProfileBtn, R.id.editPhotoLay)) {
            assertFalse(view(id).isShown)
        }
        // Tapping the avatar as a guest opens no editor dialog.
        view(R.id.avatarContainer).performClick()
        assertEquals(null, ShadowDialog.getLatestDialog())

        view(R.id.authButton).performClick()
        val login = startedForResult()
        assertEquals(NewRegistrationActivity::class.java.name, login.component!!.className)
        // Robolectric does not launch a started activity by itself, so the login screen is started
        // by hand from the recorded intent.
        val screen = AppLauncher.start(login)
        screen.findViewById<View>(R.id.loginButton)!!.performClick()
        settle { screen.isFinishing }
        assertTrue(user.token.startsWith("token-"))
        // The login screen's own result code is passed back to the profile as the result of its
        // request, and the profile is expected to reload with the signed-in name.
        shadowOf(activity).receiveResult(login, shadowOf(screen).resultCode, null)
        settle { text(R.id.tvShortName) == "Иван Петров" }
    }

    @Test
    fun profileButtonsOpenTheirScreens() {
        open(signedIn = true)
        tapRow("Приёмка квартиры")
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is AcceptanceListFragment)
        // The back press should bring the profile back, and its rows are awaited before the next
        // tap.
        activity.onBackPressed()
        settle { rows().isNotEmpty() }
        tapRow("Избранное")
        val shown = activity.supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(shown is PlainScreenFragment)
        assertEquals("Избранное", (shown!!.view as TextView).text)
        activity.onBackPressed()
        settle { rows().isNotEmpty() }

        tapRow("Стать собственником")
        val request = startedForResult()
        assertEquals(NewCustomerRegistrationActivity::class.java.name, request.component!!.className)
        // The screen opened to become an owner is expected to show the stub customer's address
        // somewhere in its text.
        assertTrue(AppLauncher.start(request).window.decorView.let { views(it, TextView::class.java) }
            .any { it.text.contains("ул. Лесная, 5, кв. 101") })

        tapRow("Подробнее о личном кабинете")
        assertEquals("Личный кабинет откроется, когда квартиру передадут вам по акту.", dialogMessage())

        // Clearing the recorded starts means the next one read is the start caused by the auth
        // button.
        shadowOf(activity).clearNextStartedActivities()
        view(R.id.authButton).performClick()
        val lk = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, lk.component!!.className)
        assertTrue(lk.getBooleanExtra("show_progress_in_welcome_activity", false))
        // Going on to MainActivity also clears the flag that would send the user back to the
        // public zone.
        assertFalse(user.isNeedStartPubliczone)
    }

    @Test
    fun theProfileRecreatedWithItsActivityStillOpensItsScreens() {
        open(signedIn = true)
        // The profile is rebuilt along with its activity, and its buttons must still open their
        // screens afterwards.
        controller.recreate()
        settle { rows().isNotEmpty() }
        tapRow("Избранное")
        assertEquals("Избранное", (activity.supportFragmentManager.findFragmentById(R.id.container)!!.view as TextView).text)
    }

    @Test
    fun toolbarButtonsOpenSettingsEditingAndTheLoyaltyProgramme() {
        open(signedIn = true)
        view(R.id.settingBtn).performClick()
        val settings = startedForResult()
        assertEquals(ProfileActivity::class.java.name, settings.component!!.className)
        assertTrue(settings.getBooleanExtra("PUBLIC_ZONE_PROFILE", false))
        view(R.id.editProfileBtn).performClick()
        assertEquals(EditProfileActivity::class.java.name, startedForResult().component!!.className)
        // The loyalty card starts an activity without asking for a result, so earlier starts are
        // cleared before nextStartedActivity is read.
        shadowOf(activity).clearNextStartedActivities()
        view(R.id.loayltyCard).performClick()
        val loyalty = shadowOf(activity).nextStartedActivity
        assertEquals(LoyaltyProgramActivity::class.java.name, loyalty.component!!.className)
        assertTrue(loyalty.getBooleanExtra("fromPz", false))
    }

    @Test
    fun theCameraPhotoIsUploadedAndBecomesTheAvatar() {
        val fragment = open(signedIn = true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // FileProvider keeps the files directory it first saw, another test's here.
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(FileProvider::class.java, "sCache").clear()
        // Entry 0 is the camera, and the editor lists four entries in the order asserted.
        assertEquals(listOf("Сделать фото", "Выбрать из галереи", "Посмотреть фото", "Удалить фото"), pickAvatarAction(0))
        assertEquals("Фотография", shadowOf(latestDialog()).title)
        val camera = startedForResult()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The fragment fills currentPhotoPath when it starts the camera, and the test writes the
        // picture to that path in the camera's place.
        jpeg(File(fragment.currentPhotoPath!!))
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)
        assertTrue(avatarAfterUpload().contains("/uploads/"))
    }

    @Test
    fun aPictureFromTheSystemPickerOrMatisseBecomesTheAvatar() {
        open(signedIn = true)
        // The same picked file is returned to both pickers below.
        val picture = Intent().setData(Uri.fromFile(jpeg(File(app.cacheDir, "picked.jpg"))))
        pickAvatarAction(1)
        val picker = startedForResult()
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picture)
        // The first upload's avatar is kept so the second pick can be told apart from it.
        val first = avatarAfterUpload()

        // With SDK_INT at 32 and read permission granted, the gallery entry is expected to take
        // its other picker path. That path still sends ACTION_GET_CONTENT, and it must produce a
        // new avatar.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        pickAvatarAction(1)
        val matisse = startedForResult()
        assertEquals(Intent.ACTION_GET_CONTENT, matisse.action)
        shadowOf(activity).receiveResult(matisse, Activity.RESULT_OK, picture)
        settle { user.avatar != first }
    }

    @Test
    fun deniedPermissionsOfferTheAppSettings() {
        open(signedIn = true)
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        // Each pair is an editor entry and the message expected once its permission is refused:
        // first the gallery (1), then the camera (0).
        for ((index, message) in listOf(1 to R.string.grant_permission_gallery, 0 to R.string.grant_permission_camera)) {
            pickAvatarAction(index)
            val request = shadowOf(activity).lastRequestedPermission
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { -1 })
            settle { true }
            assertEquals(app.getString(message), dialogMessage())
        }
    }

    @Test
    fun theAvatarShowsFullScreenAndCanBeDeleted() {
        open(signedIn = true)
        profileRepository.setAvatar("http://localhost:8089/uploads/avatar.jpg").blockingAwait()
        // The avatar is set on the server first, and updateData makes the profile pick it up.
        profile().updateData()
        settle { user.avatar.isNotEmpty() }
        assertEquals("http://localhost:8089/uploads/avatar.jpg", user.avatar)
        // Entry 2 is expected to open a full-screen dialog that holds a RecyclerView.
        pickAvatarAction(2)
        assertTrue(latestDialog().isShowing)
        assertTrue(views(latestDialog().window!!.decorView, RecyclerView::class.java).isNotEmpty())

        pickAvatarAction(3)
        settle { user.avatar.isEmpty() }
        // Entry 3 clears the avatar both on the device and on the server.
        assertEquals(null, profileRepository.profile.blockingGet().data.user!!.avatar)
    }

    @Test
    fun screenResultsBootstrapASessionOrKeepTheReturnedPlacesAndReload() {
        open(signedIn = true)
        view(R.id.settingBtn).performClick()
        // Result code 110 from the settings screen is expected to start an unauthorized session,
        // and the user's unauthorized token is awaited as proof.
        shadowOf(activity).receiveResult(startedForResult(), 110, null)
        settle { user.unAuthorizedToken.startsWith("unauthorized-") }

        MyApplication.getAppComponent().publicZoneRepository()
            .addOfferToFavorite(RequestBody.create(MediaType.parse("application/json"), "{\"offerId\":101}")).blockingAwait()
        view(R.id.editProfileBtn).performClick()
        shadowOf(activity).receiveResult(startedForResult(), Activity.RESULT_CANCELED, null)
        settle { "Избранное 2" in rows() }

        view(R.id.editProfileBtn).performClick()
        // A result with code 110 and a "data" JSON array of places must store those places on the
        // user and switch the tabs to events.
        shadowOf(activity).receiveResult(startedForResult(), 110,
            Intent().putExtra("data", "[{\"placeId\":\"101\",\"buildingId\":\"7\",\"address\":\"ул. Лесная, 5\"}]"))
        settle { activity.findViewById<BottomNavigationView>(R.id.tabs)!!.selectedItemId == R.id.eventsTab }
        assertEquals("101", user.userPlaces.single().placeId)
    }

    @Test
    fun busEventsOpenScreensAndReloadUntilTheProfileIsGone() {
        val fragment = open(signedIn = true)
        // Removing favourite 103 on the server and posting UPDATE_FAVORITE must make the profile
        // reload to a count of 0.
        MyApplication.getAppComponent().publicZoneRepository().removeOfferFromFavorite(103).blockingAwait()
        EventBus.getDefault().post(BusEvent(BusEventType.UPDATE_FAVORITE))
        settle { "Избранное 0" in rows() }
        EventBus.getDefault().post(BusEvent(BusEventType.OPEN_COMPARE_PUBLIC_ZONE))
        settle { (activity.supportFragmentManager.findFragmentById(R.id.container)?.view as? TextView)?.text == "Сравнение" }

        // Leaving the tab must take the fragment down and unregister it from the default bus, so
        // later events no longer reach it.
        activity.selectMainTab()
        settle { fragment.isRemoving || fragment.isDetached || !fragment.isAdded }
        assertFalse(EventBus.getDefault().isRegistered(fragment))
    }
}
