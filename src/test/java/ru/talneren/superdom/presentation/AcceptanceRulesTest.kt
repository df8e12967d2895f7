/*
 * Checks the rules of AcceptanceRecordPresenter through a fake view that only records which row
 * indexes the presenter asks it to refresh. Its other tests check DefectPhotosFragment and
 * DefectsAdapter the way a screen would use them. The presenter is built for offer 101 against the
 * stub server and counts as ready once the fake view holds three offers' days. loadTimes then asks
 * for one offer's first day and waits until showTimes is called again. The presenter changes the
 * same date items it handed to the view, so the tests read selection and availability flags
 * straight from dates.
 */
package ru.talneren.superdom.presentation

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.talneren.superdom.AppLauncher
import ru.talneren.superdom.R
import ru.talneren.superdom.data.http.model.response.data.AcceptanceDateItem
import ru.talneren.superdom.data.http.model.response.data.AcceptanceDateTimeItem
import ru.talneren.superdom.data.http.model.response.data.CalendarEventData
import ru.talneren.superdom.data.http.model.response.item.AcceptanceMediaFileItem
import ru.talneren.superdom.data.http.model.response.item.DefectItem
import ru.talneren.superdom.presentation.activity.boundary.AcceptanceRecordView
import ru.talneren.superdom.presentation.adapter.DefectsAdapter
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.DefectPhotosFragment
import ru.talneren.superdom.presentation.presenter.AcceptanceRecordPresenter

/** The rules the record screen's presenter rests on, and the defect parts as a caller uses them. */
@RunWith(RobolectricTestRunner::class)
class AcceptanceRulesTest {

    /**
     * Filled by showRecordDateTimeBlock; a position in this list is that offer's row index.
     */
    private val dates = ArrayList<AcceptanceDateItem>()
    /**
     * Together with the two lists below, holds the row indexes passed to updateDateTime,
     * updateTimes and showTimes, in call order.
     */
    private val updatedDates = mutableListOf<Int>()
    private val updatedTimes = mutableListOf<Int>()
    private val shownTimes = mutableListOf<Int>()

    private val view = object : AcceptanceRecordView {
        override fun showRecordDateTimeBlock(dateTimes: ArrayList<AcceptanceDateItem>) {
            dates += dateTimes
        }

        override fun updateDateTime(index: Int) {
            updatedDates += index
        }

        override fun updateTimes(index: Int) {
            updatedTimes += index
        }

        override fun showTimes(dateTimes: ArrayList<AcceptanceDateTimeItem>, index: Int, timeZone: String) {
            shownTimes += index
        }

        override fun initHeader(title: String?) {}
        override fun recordSuccess(data: CalendarEventData) {}
        override fun fillContentPage(subtitle: String?, description: String?) {}
        override fun showErrorAvailableTimes(message: String) {}
        override fun showProgress() {}
        override fun showContent() {}
        override fun showError() {}
        override fun setErrorMessage(title: String?, message: String?) {}
    }

    /** The record presenter of flat 101 (with 102 and 103 beside it), its days loaded from the stub server. */
    private fun presenter(): AcceptanceRecordPresenter {
        AppLauncher.startServer()
        // attachView starts loading the days; the wait ends when the days for three offers have
        // arrived.
        return AcceptanceRecordPresenter(101).also {
            it.attachView(view)
            assertTrue(AppLauncher.settle({ dates.size == 3 }, 5000))
        }
    }

    /**
     * The index-th available day of the offer in row offer.
     */
    private fun day(offer: Int, index: Int) = dates[offer].availableDates.availableDates[index]

    private fun loadTimes(presenter: AcceptanceRecordPresenter, offer: Int) {
        // Waits for one more showTimes call, not a fixed count, because earlier loads have already
        // added entries.
        val shown = shownTimes.size
        presenter.getTimes(day(offer, 0).timestamp.toInt(), dates[offer].offerId)
        assertTrue(AppLauncher.settle({ shownTimes.size > shown }, 5000))
    }

    @Test
    fun pickingADaySelectsOnlyItInItsOffer() {
        val presenter = presenter()
        // Day 0 and then day 1 of offer 101 are picked. Only day 1 stays selected among its five
        // days, and every redraw is for row 0, three in all for these two picks. Row 1's days stay
        // unselected.
        presenter.getTimes(day(0, 0).timestamp.toInt(), 101)
        presenter.getTimes(day(0, 1).timestamp.toInt(), 101)
        assertEquals(listOf(false, true, false, false, false), dates[0].availableDates.availableDates.map { it.isSelected })
        assertEquals(listOf(0, 0, 0), updatedDates)
        assertTrue(dates[1].availableDates.availableDates.none { it.isSelected == true })
    }

    @Test
    fun aTimeReservedForOneOfferIsTakenInTheOthersUntilReleasedAndWhenTheirTimesLoadAgain() {
        val presenter = presenter()
        loadTimes(presenter, 0)
        loadTimes(presenter, 1)
        // Reserving offer 101's first time marks the same timestamp unavailable in row 1 and
        // refreshes times only in row 1; releasing it makes the time free in both rows again.
        val time = dates[0].availableTime!![0].timestamp
        presenter.pickTime(time.toInt(), 101)
        assertEquals(listOf(true, false), dates.take(2).map { it.availableTime!![0].isAvailable })
        assertEquals(listOf(1), updatedTimes)
        presenter.removeReservedTimeStamp(time)
        assertEquals(listOf(true, true), dates.take(2).map { it.availableTime!![0].isAvailable })
        // Reserved again, the time stays taken in row 1 even after row 1's times are loaded anew,
        // while the next time is still free.
        presenter.pickTime(time.toInt(), 101)
        loadTimes(presenter, 1)
        assertFalse(dates[1].availableTime!![0].isAvailable)
        assertTrue(dates[1].availableTime!![1].isAvailable)
    }

    /**
     * Lazy, so only the view tests build an activity.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theSliderLeavesOutFilesThatAreNotImages() {
        // Type 4 marks the pdf and type 1 the images. Cell 2 is c.jpg, and the slider counts it as
        // 2 of 2, so act.pdf takes a grid cell but is left out of the slider.
        val photos = DefectPhotosFragment(arrayListOf(AcceptanceMediaFileItem("a.jpg", 1),
            AcceptanceMediaFileItem("act.pdf", 4), AcceptanceMediaFileItem("c.jpg", 1)))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, photos).commitNow()
        idle()
        photos.binding.recyclerView.getChildAt(2).performClick()
        idle()
        assertEquals("2 из 2", activity.findViewById<TextView>(R.id.countPager).text.toString())
    }

    @Test
    fun aDefectCardShowsItsStatusStripAndButtonsAndReportsTheirTaps() {
        val taps = mutableListOf<String>()
        val defect = DefectItem(DefectItem.Status("green", "Устранён"), "Отделка", "Скол", "На кухне", null,
            arrayListOf("a.jpg", "b.jpg"), arrayListOf(AcceptanceMediaFileItem("a.jpg", 1), AcceptanceMediaFileItem("b.jpg", 1)),
            listOf(DefectItem.Button("Принять", 2, "accept")))
        val adapter = DefectsAdapter(arrayListOf(defect)).apply {
            actionListener = object : DefectsAdapter.ActionListener {
                override fun onButtonClicked(action: String, item: DefectItem) {
                    taps += action
                }

                override fun onImageClicked(imageUrls: ArrayList<String>, position: Int) {
                    taps += imageUrls[position]
                }
            }
        }
        val list = RecyclerView(activity).also {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = adapter
        }
        // Setting the content and idling lays out the list, so getChildAt(0) is the bound card.
        activity.setContentView(list)
        idle()
        val card = list.getChildAt(0)
        // The "green" status is expected as the colour 0xFF34C759, converted to the signed int
        // TextView reports.
        assertEquals(0xFF34C759.toInt(), card.findViewById<TextView>(R.id.statusTitle).currentTextColor)
        assertEquals(View.GONE, card.findViewById<View>(R.id.deadlineText).visibility)
        // The button's number 2 shows in its badge.
        assertEquals("2", card.findViewById<TextView>(R.id.buttonBadge).text.toString())
        // The button reports its action, not its label, and an image tap reports the URL at that
        // image's position.
        card.findViewById<View>(R.id.button).performClick()
        card.findViewById<RecyclerView>(R.id.imagesRecycler).getChildAt(1).performClick()
        assertEquals(listOf("accept", "b.jpg"), taps)
    }
}
