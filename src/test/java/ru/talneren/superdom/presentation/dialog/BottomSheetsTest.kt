/*
 * Shows each bottom sheet from a bare FragmentActivity under Robolectric and checks what it
 * displays, what it reports back and that it closes. show() adds a sheet and settles the main
 * looper. tap() clicks a view found in the sheet's dialog and settles again. Answers arrive either
 * as fragment results, which listen() appends to the shared results list, or through callbacks
 * that a test wires to append to the same list. Each test asserts the exact contents of results,
 * so one tap must produce exactly one entry.
 */
package ru.talneren.superdom.presentation.dialog

import android.os.Looper
import android.text.SpannedString
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.talneren.superdom.R
import ru.talneren.superdom.presentation.dialog.posters.PostersRequestMoreBottomSheetDialog
import java.time.Duration

/** The sheets as a caller uses them: shown from an activity, answered through results and callbacks. */
@RunWith(RobolectricTestRunner::class)
class BottomSheetsTest {

    /**
     * JUnit builds a new instance for each test, so every test gets a fresh activity. setup()
     * drives it to the resumed state, so sheets can be shown at once.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Holds answers in arrival order. It is nullable because getString gives null when a bundle
     * lacks the field.
     */
    private val results = mutableListOf<String?>()

    /**
     * Runs the main looper's tasks that fall due within one second, so fragment transactions,
     * dialog show and dismiss, and posted results finish before anything is asserted.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * The activity is the lifecycle owner, so the listener only delivers while the activity is at
     * least started. Each result adds the string under field to results.
     */
    private fun listen(key: String, field: String) =
        activity.supportFragmentManager.setFragmentResultListener(key, activity) { _, bundle ->
            results += bundle.getString(field)
        }

    /**
     * A fixed tag is enough because each test shows at most one sheet through this helper.
     */
    private fun <T : DialogFragment> show(sheet: T): T {
        sheet.show(activity.supportFragmentManager, "sheet")
        settle()
        return sheet
    }

    /**
     * Searches the sheet's dialog, not the fragment's own view. The !! turns a missing id into an
     * immediate failure.
     */
    private fun DialogFragment.view(id: Int): View = requireDialog().findViewById(id)!!

    private fun tap(sheet: DialogFragment, id: Int) {
        sheet.view(id).performClick()
        settle()
    }

    /**
     * A sheet whose dialog is null counts as closed, as does one whose dialog is no longer
     * showing.
     */
    private fun closed(sheet: DialogFragment) = sheet.dialog?.isShowing != true

    @Test
    fun payDebtSheetShowsTheDebtAndPaysThenHides() {
        listen("resultKeyPayDebt", "buttonPayDebt")
        // Passing the offer text makes offerText visible; the next test omits it and expects the
        // view hidden.
        val sheet = show(PayDebtBottomSheetDialog("100 ₽", "50 ₽", "150 ₽", "Долг за май", SpannedString("Оферта")))
        assertEquals(activity.getString(R.string.pay_button_text), (sheet.view(R.id.payButton) as TextView).text)
        assertEquals("150 ₽", (sheet.view(R.id.totalAmount) as TextView).text)
        assertTrue(sheet.view(R.id.offerText).isShown)
        tap(sheet, R.id.payButton)
        // The pay button answers "pay", while the alert card in the next test answers "debtAlert"
        // under the same key and field.
        assertEquals(listOf("pay"), results)
        assertTrue(closed(sheet))
    }

    @Test
    fun payDebtSheetWithoutOfferAnswersTheAlertCard() {
        listen("resultKeyPayDebt", "buttonPayDebt")
        val sheet = show(PayDebtBottomSheetDialog("100 ₽", "50 ₽", "150 ₽", "Долг за май"))
        assertFalse(sheet.view(R.id.offerText).isShown)
        tap(sheet, R.id.alertCardView)
        assertEquals(listOf("debtAlert"), results)
        assertTrue(closed(sheet))
    }

    @Test
    fun passEndEarlySheetReturnsThenHides() {
        listen("resultKeyPassEndEarly", "buttonPassEndEarly")
        val sheet = show(PassEndEarlyBottomSheetDialog("100 ₽", "50 ₽", "150 ₽"))
        assertEquals(activity.getString(R.string.return_text), (sheet.view(R.id.returnButton) as TextView).text)
        tap(sheet, R.id.returnButton)
        assertEquals(listOf("return"), results)
        assertTrue(closed(sheet))
    }

    @Test
    fun requestCardSheetOpensExpandedWithItsAllowedActionAndCallsIt() {
        // Only the change action is allowed, so cancelFavours must be hidden and
        // changeDateTimeButton is the button tapped.
        val sheet = RequestCardMoreActionBottomSheetDialog(isVisibleChangeButton = true, isVisibleCancelButton = false)
        sheet.actionListener = object : RequestCardMoreActionBottomSheetDialog.RequestCardMoreActionListener {
            override fun onChange() {
                results += "change"
            }

            override fun onCancel() {
                results += "cancel"
            }
        }
        show(sheet)
        assertFalse(sheet.view(R.id.cancelFavours).isShown)
        // design_bottom_sheet is the material library's container for the sheet. Its behaviour
        // state shows the sheet opened fully expanded rather than at its peek height.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet.view(R.id.design_bottom_sheet)).state)
        tap(sheet, R.id.changeDateTimeButton)
        assertEquals(listOf("change"), results)
        assertTrue(closed(sheet))
    }

    @Test
    fun sheetsShownWhenTheActivityIsRecreatedCloseInTheNewOne() {
        // A separate controller is used because recreate() belongs to the controller, not to the
        // activity field.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // Each sheet kind gets its own tag, so all five are added together before the activity is
        // recreated.
        listOf(PayDebtBottomSheetDialog("100 ₽", "50 ₽", "150 ₽", "Долг за май"), PassEndEarlyBottomSheetDialog("100 ₽", "50 ₽", "150 ₽"),
            RequestCardMoreActionBottomSheetDialog(true, true), PostersRequestMoreBottomSheetDialog {}, ListPickerBottomSheetDialog(arrayListOf()))
            .forEachIndexed { index, sheet -> sheet.show(controller.get().supportFragmentManager, "sheet$index") }
        settle()
        controller.recreate()
        settle()
        // None of the five sheets may survive into the new activity's fragment manager after
        // recreation.
        assertEquals(emptyList<Any>(), controller.get().supportFragmentManager.fragments)
    }

    @Test
    fun postersRequestSheetClosesAndCallsBack() {
        // The constructor's lambda is the callback. Tapping cancelButton must call it once and
        // dismiss the sheet.
        val sheet = show(PostersRequestMoreBottomSheetDialog { results += "cancelled" })
        tap(sheet, R.id.cancelButton)
        assertEquals(listOf("cancelled"), results)
        assertTrue(closed(sheet))
    }
}
