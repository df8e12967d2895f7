/*
 * Walks the flat-acceptance screens of PublicZoneActivity and the booking-cancel link through
 * Robolectric, with the stub server started before each test. Screens are reached by their texts.
 * find searches every shown TextView under the activity window and the latest showing dialog, and
 * waitFor settles until a text appears. tap clicks the nearest clickable ancestor and idles the
 * main looper. State a test needs up front, such as a record or a defect, is made through the
 * public-zone repository with blocking calls before the screens open. Results are checked both on
 * screen and by reading the repository back.
 */
package ru.talneren.superdom.presentation

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.talneren.superdom.AppLauncher
import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.data.api.API
import ru.talneren.superdom.data.http.model.request.AddDefectData
import ru.talneren.superdom.data.http.model.request.CancelBookingData
import ru.talneren.superdom.data.http.model.request.item.AcceptanceRecordRequestBodyData
import ru.talneren.superdom.data.http.model.request.item.AcceptanceRecordRequestData
import ru.talneren.superdom.presentation.activity.PublicZoneActivity
import ru.talneren.superdom.presentation.activity.WelcomeActivity
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.AcceptanceListFragment

/** The acceptance flow and the booking cancellation in PublicZoneActivity, with the stub server's data. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class AcceptanceFlowTest {

    /**
     * Lazy, so the component is first read inside a test, after setUp has started the server.
     */
    private val repository by lazy { MyApplication.getAppComponent().publicZoneRepository() }
    /**
     * Reassigned when a test recreates the activity or opens one from a link, so the helpers read
     * the current instance.
     */
    private lateinit var activity: android.app.Activity
    /**
     * Kept so a test can recreate the activity; the link test and the error-list test never set
     * it.
     */
    private lateinit var controller: ActivityController<PublicZoneActivity>

    @Before
    fun setUp() {
        AppLauncher.startServer()
    }

    private fun openList() {
        // setup() takes the activity through create, start and resume before the list screen is
        // opened on it, and the list counts as loaded once its header text shows.
        controller = Robolectric.buildActivity(PublicZoneActivity::class.java).setup()
        activity = controller.get()
        (activity as PublicZoneActivity).openScreen(AcceptanceListFragment())
        waitFor("Мои квартиры")
    }

    /**
     * Opens the list and clicks the acceptance button in the row titled with this text. The button
     * is looked up in the title's parent, so both must share that parent.
     */
    private fun openPlace(title: String) {
        openList()
        (find(title)!!.parent as View).findViewById<View>(R.id.placeAcceptance).performClick()
    }

    /**
     * The view first, then each child's subtree in child order. A later entry therefore sits
     * deeper or after the earlier ones.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /**
     * The dialog window is included only while it is showing, so texts of a dismissed dialog are
     * never found.
     */
    private fun roots() = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

    /** The top-most shown text view with this text (views drawn later come later). */
    private fun find(text: String) = roots().flatMap(::all).filterIsInstance<TextView>().lastOrNull { it.isShown && it.text.toString() == text }

    /**
     * Fails with the missing text in the message if AppLauncher.settle reports the condition unmet
     * within its 5000 limit.
     */
    private fun waitFor(text: String) = assertTrue("no \"$text\"", AppLauncher.settle({ find(text) != null }, 5000))

    private fun tap(view: View) {
        // Walks up from the view to the first ancestor that has a click listener, so a plain label
        // inside a row still triggers its row; first throws if no ancestor has one.
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // Idling runs the work posted by the click before the next lookup.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tap(text: String) {
        // Waiting first keeps find from returning null for a screen that is still loading.
        waitFor(text)
        tap(find(text)!!)
    }

    private fun back() {
        // The back press is followed by idling so the closed screen is gone before the next check.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Takes the last view with this id, so the newest screen's field wins over one beneath it.
     * Then it sets the text of the first EditText at or inside that view.
     */
    private fun type(field: Int, text: String) =
        all(all(activity.window.decorView).last { it.id == field }).filterIsInstance<EditText>().first().setText(text)

    /**
     * Takes the first day of the offer's first date entry from the repository, then the first time
     * slot of that day; the chain throws if any of these lists is empty.
     */
    private fun firstSlot(offerId: Int) = repository.getDateAcceptance(offerId).blockingGet().data.acceptanceDates!![0]
        .availableDates.availableDates[0].timestamp.toInt()
        .let { repository.getAcceptanceTimes(offerId, it).blockingGet().data.items!![0] }

    private fun record(offerId: Int) {
        // Books the first slot with its first available user straight through the repository, so
        // the status screen has a record to show.
        val slot = firstSlot(offerId)
        repository.acceptanceRecord(AcceptanceRecordRequestBodyData(arrayListOf(
            AcceptanceRecordRequestData(slot.availableUsers!![0].id, slot.timestamp.toInt(), offerId)))).blockingGet()
    }

    /**
     * Adds one defect with two photo URLs under the uploads path; the photo tests expect exactly
     * these two.
     */
    private fun addDefect(offerId: Int) = repository.addDefect(offerId, AddDefectData("Скол на плитке", null,
        listOf(API.getUploadsUrl() + "/a.jpg", API.getUploadsUrl() + "/b.jpg"))).blockingAwait()

    @Test
    fun theListShowsThePlacesOpensOneAndBackClosesEachLevelFromTheRecordScreen() {
        // Each back must close exactly one level: the record screen, then the place screen, then
        // the list itself.
        openPlace("Корпус 1, кв. 40")
        tap("Записаться на приёмку")
        waitFor("Запись на приёмку")
        back()
        assertNull(find("Запись на приёмку"))
        waitFor("Приёмка квартиры")
        back()
        assertNull(find("Приёмка квартиры"))
        assertTrue(find("Мои квартиры")!!.isShown)
        back()
        assertNull(find("Мои квартиры"))
    }

    @Test
    fun theStatusShowsItsTextsButtonsAndDefectsHistory() {
        // The record and defect are made for offer 101, which these assertions show as flat 12.
        record(101)
        addDefect(101)
        openPlace("Корпус 1, кв. 12")
        waitFor("Вы записаны на приёмку")
        for (text in listOf("Отменить запись", "Перенести запись", "История дефектов")) {
            assertTrue(text, find(text)!!.isShown)
        }
        // The last description view in the window belongs to the place screen just opened.
        assertTrue((all(activity.window.decorView).last { it.id == R.id.description } as TextView).text.isNotEmpty())
    }

    @Test
    fun recordingPicksADayAndTimesPerOfferConfirmsAndOffersTheCalendar() {
        openPlace("Корпус 1, кв. 12")
        tap("Записаться на приёмку")
        waitFor("Запись на приёмку")
        // dateTimeRv holds one row per offer, and each row has its own days list and times list.
        val rows = all(activity.window.decorView).filterIsInstance<RecyclerView>().first { it.id == R.id.dateTimeRv }
        fun row(index: Int) = rows.findViewHolderForAdapterPosition(index)!!.itemView
        fun time(index: Int, text: String) =
            all(row(index).findViewById(R.id.timesRecycler)).filterIsInstance<TextView>().first { it.text.toString() == text }
        // Picks the first day in rows 0 and 1 and waits until each row shows its three times.
        for (index in 0..1) {
            tap(row(index).findViewById<RecyclerView>(R.id.datesRecycler).getChildAt(0))
            assertTrue(AppLauncher.settle({ row(index).findViewById<RecyclerView>(R.id.timesRecycler).childCount == 3 }, 5000))
        }
        // Picking 10:00 in row 0 makes 10:00 unclickable in row 1. Moving row 0 to 12:00 frees
        // that 10:00 and takes 12:00 there instead.
        tap(time(0, "10:00"))
        assertFalse(time(1, "10:00").hasOnClickListeners())
        tap(time(0, "12:00"))
        assertTrue(time(1, "10:00").hasOnClickListeners())
        assertFalse(time(1, "12:00").hasOnClickListeners())

        tap("Записаться")
        waitFor("Добавить в календарь")
        tap("ДОБАВИТЬ")
        waitFor("Вы записаны на приёмку")
        // The prompt's button starts the calendar insert for result, so it is read from the
        // activity's started intents.
        val calendar = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_INSERT, calendar.action)
        // The event begins at the picked 12:00, expected as offer 102's first slot plus 3600 * 2
        // seconds, then times 1000 for milliseconds.
        assertEquals((firstSlot(102).timestamp + 3600 * 2) * 1000, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
    }

    @Test
    fun cancellingARecordAsksThenReloadsTheStatus() {
        record(101)
        openPlace("Корпус 1, кв. 12")
        // The first tap opens the cancel dialog. The second tap on the same text hits the dialog's
        // own button, since find returns the last match, and "Да" confirms it.
        tap("Отменить запись")
        waitFor(activity.getString(R.string.cancel_recording_acceptance_header_title))
        type(R.id.commentTextArea, "Не успеваю")
        tap("Отменить запись")
        tap("Да")
        waitFor("Приёмка квартиры")
        assertNull(find(activity.getString(R.string.cancel_recording_acceptance_header_title)))
        // The history's last entry joins the fixed prefix with the comment typed above.
        assertEquals("Запись отменена: Не успеваю", repository.getAcceptanceHistory(101).blockingGet().data.items!!.last().title)
    }

    @Test
    fun defectPhotosOpenAsAGridAndAFullScreenSlider() {
        addDefect(102)
        openPlace("Корпус 1, кв. 40")
        tap("История дефектов")
        waitFor(activity.getString(R.string.acceptance_defect_photos))
        // The grid holds the two photos from addDefect, and tapping the second opens the slider at
        // "2 из 2".
        val grid = all(activity.window.decorView).last { it.id == R.id.recyclerView } as RecyclerView
        assertEquals(2, grid.adapter!!.itemCount)
        tap(grid.getChildAt(1))
        waitFor("2 из 2")
        tap(all(activity.window.decorView).last { it.id == R.id.ivCloseFragmentPhotoButton })
        assertNull(find("2 из 2"))
        // The cancel button closes the photos screen itself, not just the slider.
        tap(all(activity.window.decorView).last { it.id == R.id.cancelButton })
        assertNull(find(activity.getString(R.string.acceptance_defect_photos)))
    }

    @Test
    fun backClosesTheSliderThenThePhotosThenTheStatus() {
        addDefect(102)
        openPlace("Корпус 1, кв. 40")
        tap("История дефектов")
        waitFor(activity.getString(R.string.acceptance_defect_photos))
        tap((all(activity.window.decorView).last { it.id == R.id.recyclerView } as RecyclerView).getChildAt(1))
        waitFor("2 из 2")
        // Back i must hide level i-1 and show level i: slider, then photos, then the place screen,
        // then the list.
        val levels = listOf("2 из 2", activity.getString(R.string.acceptance_defect_photos), "Приёмка квартиры", "Мои квартиры")
        for (i in 1..3) {
            back()
            assertNull(levels[i - 1], find(levels[i - 1]))
            assertTrue(levels[i], find(levels[i])?.isShown == true)
        }
    }

    @Test
    fun timesPickedInTwoRowsShowTakenInTheThirdWhenItScrollsBackIntoView() {
        openPlace("Корпус 1, кв. 12")
        tap("Записаться на приёмку")
        waitFor("Запись на приёмку")
        val rows = all(activity.window.decorView).filterIsInstance<RecyclerView>().first { it.id == R.id.dateTimeRv }
        fun row(index: Int) = rows.findViewHolderForAdapterPosition(index)?.itemView
        fun times(index: Int) = all(row(index)!!.findViewById(R.id.timesRecycler)).filterIsInstance<TextView>()
        fun scrollTo(index: Int) {
            rows.scrollToPosition(index)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Row 2 loads first, before rows 0 and 1 reserve anything. Scrolling to each row first
        // makes its holder exist before it is tapped.
        for (index in listOf(2, 0, 1)) {
            scrollTo(index)
            tap(row(index)!!.findViewById<RecyclerView>(R.id.datesRecycler).getChildAt(0))
            assertTrue(AppLauncher.settle({ row(index)!!.findViewById<RecyclerView>(R.id.timesRecycler).childCount == 3 }, 5000))
        }
        scrollTo(0)
        // Row 2 has no holder at this scroll position, so what it shows after scrolling back comes
        // from a fresh bind.
        assertNull(row(2))
        tap(times(0).first { it.text.toString() == "10:00" })
        tap(times(1).first { it.text.toString() == "12:00" })
        scrollTo(2)
        // The times taken in rows 0 and 1 are unclickable in row 2, and only 15:00 stays free.
        assertEquals(listOf("10:00", "12:00", "15:00"), times(2).map { it.text.toString() })
        assertEquals(listOf(false, false, true), times(2).map { it.hasOnClickListeners() })
    }

    @Test
    fun screensOpenOverTheListCloseWhenTheActivityIsRecreated() {
        // Recreating must bring back only the list, with none of the screens opened over it
        // surviving.
        fun recreateShowsTheList() {
            controller.recreate()
            // recreate replaces the instance, so the field is refreshed before any lookup.
            activity = controller.get()
            waitFor("Мои квартиры")
            for (text in listOf("Запись на приёмку", "2 из 2", activity.getString(R.string.acceptance_defect_photos), "Приёмка квартиры")) {
                assertNull(text, find(text))
            }
        }
        openPlace("Корпус 1, кв. 40")
        tap("Записаться на приёмку")
        waitFor("Запись на приёмку")
        recreateShowsTheList()
        // The place is reopened by a direct click on the new activity, because openList would
        // build another one.
        addDefect(102)
        (find("Корпус 1, кв. 40")!!.parent as View).findViewById<View>(R.id.placeAcceptance).performClick()
        tap("История дефектов")
        waitFor(activity.getString(R.string.acceptance_defect_photos))
        tap((all(activity.window.decorView).last { it.id == R.id.recyclerView } as RecyclerView).getChildAt(1))
        waitFor("2 из 2")
        recreateShowsTheList()
    }

    @Test
    fun aBookingIsCancelledFromItsLinkWithAReasonAndAComment() {
        // A cancel-booking link given to WelcomeActivity must open the cancel screen for booking
        // 501.
        activity = AppLauncher.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://talneren.ru/msk/cancel-booking/501"))
            .setClass(RuntimeEnvironment.getApplication(), WelcomeActivity::class.java))
        waitFor("Отмена брони")
        tap("Отменить бронь")
        waitFor("Выберите причину отмены")
        // The reasons screen first offers a retry, which must be tapped before the reason field
        // can be opened.
        tap("Обновить")
        tap(activity.getString(R.string.cancel_booking_reason))
        tap("Нашёл другую квартиру")
        assertEquals("Нашёл другую квартиру", (all(activity.window.decorView).last { it.id == R.id.cancelReasonValue } as TextView).text.toString())
        type(R.id.commentsField, "Дорого")
        tap("Отменить бронь")
        assertTrue(AppLauncher.settle({ find("Отмена брони") == null }, 5000))
        // After the cancel, offer 102 is the only place left in the list.
        assertEquals(listOf(102), repository.myPlaces.blockingGet().data.items!!.map { it.offerId })
    }

    @Test
    fun theListShowsAnErrorRetriesAndShowsThePlaceholderWhenEmpty() {
        // The list first shows the server's token rejection. The token is then replaced and both
        // bookings are cancelled through the repository, so the retry finds no places and shows
        // the placeholder.
        MyApplication.getInstance().currentUser().token = "expired"
        activity = Robolectric.buildActivity(PublicZoneActivity::class.java).setup().get()
        (activity as PublicZoneActivity).openScreen(AcceptanceListFragment())
        waitFor("Токен не принят")
        MyApplication.getInstance().currentUser().token = ""
        for (booking in listOf(501, 502)) {
            repository.cancelBooking(booking, CancelBookingData(1, "")).blockingAwait()
        }
        tap("Обновить")
        waitFor("Квартир пока нет")
    }
}
