/*
 * Opens the customer card with an id from the stub server and checks what each kind of customer
 * may see and do. For a tenant, the test walks the card's actions in turn: the payment day,
 * editing, sharing and removal. Removal is then confirmed by reopening the same id and reading the
 * error. A family member's card must hide the controls that change data.
 */
package ru.talneren.superdom.presentation.activity

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.talneren.superdom.AppLauncher
import ru.talneren.superdom.R

/** The customer card opened with a customer id, on the stub server's customers. */
@RunWith(RobolectricTestRunner::class)
class CustomerActivityTest {

    @Before
    fun server() = AppLauncher.startServer()

    private fun open(id: String) = AppLauncher.start(
        Intent(RuntimeEnvironment.getApplication(), CustomerActivity::class.java).putExtra(CustomerActivity.CUSTOMER_ID, id))

    /**
     * requireViewById throws when the id is missing, so a missing view fails the test at the read.
     */
    private fun CustomerActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun CustomerActivity.tap(id: Int) = requireViewById<View>(id).performClick()

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun aTenantsCardSetsItsPaymentDayOpensEditSharesItsLinkAndIsRemoved() {
        val card = open("7") as CustomerActivity
        assertTrue(AppLauncher.settle({ card.text(R.id.name) == "Анна Петрова" }, 5000))
        assertEquals("+7 900 123-45-67", card.text(R.id.phone))
        assertTrue(card.requireViewById<View>(R.id.emailLay).isShown)
        assertEquals("Арендатор", card.text(R.id.status))
        assertEquals("Выбрать", card.text(R.id.paymentDate))

        card.tap(R.id.paymentDateLay)
        // Position 14 in the day list is expected to show as "15 числа", one more than the index.
        dialog().listView.performItemClick(null, 14, 14)
        assertTrue(AppLauncher.settle({ card.text(R.id.paymentDate) == "15 числа" }, 5000))

        card.tap(R.id.editData)
        // The condition never holds, so this waits out the whole 200 ms for the edit fragment to
        // be added.
        AppLauncher.settle({ false }, 200)
        // The edit fragment's tag joins "AddNewUser" with the customer id.
        assertEquals("AddNewUser7", card.supportFragmentManager.findFragmentById(R.id.container)!!.tag)
        card.onBackPressedDispatcher.onBackPressed()

        card.tap(R.id.shareLay)
        // Sharing goes through a chooser, so the link is read from the intent wrapped in
        // EXTRA_INTENT.
        val share = shadowOf(card).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://talneren.ru/invite/7", share.getStringExtra(Intent.EXTRA_TEXT))

        card.tap(R.id.removeLay)
        // The positive button of the confirmation dialog confirms the removal.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppLauncher.settle({ card.isFinishing }, 5000))
        // Gone from the server too.
        val again = open("7") as CustomerActivity
        assertTrue(AppLauncher.settle({ again.text(R.id.statusErrorMessage) == "Пользователь не найден" }, 5000))
    }

    @Test
    fun aFamilyMembersCardHidesWhatMayNotBeChanged() {
        val card = open("8") as CustomerActivity
        assertTrue(AppLauncher.settle({ card.text(R.id.name) == "Илья Петров" }, 5000))
        // None of these controls may be shown for this customer, whether or not they exist in the
        // layout.
        for (id in listOf(R.id.contactsLay, R.id.paymentDateLay, R.id.removeLay, R.id.editData)) {
            assertFalse(card.requireViewById<View>(id).isShown)
        }
    }
}
