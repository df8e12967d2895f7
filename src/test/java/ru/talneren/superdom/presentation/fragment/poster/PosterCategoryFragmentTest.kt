/*
 * Drives the poster category screen inside MainActivity against the stub server, by tapping
 * visible texts and waiting until the list of poster titles matches. Before each test the server
 * is started, the LK zone flag on the current user is cleared, and MainActivity is started through
 * AppLauncher. views() flattens the window's view tree and shown() picks a visible TextView by its
 * exact text. tap() waits for a text and clicks its nearest clickable ancestor, and listShows()
 * polls list() until the titles match in order.
 */
package ru.talneren.superdom.presentation.fragment.poster

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.talneren.superdom.AppLauncher
import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.core.navigateTo
import ru.talneren.superdom.presentation.activity.MainActivity
import ru.talneren.superdom.presentation.fragment.poster.category.PosterCategoryFragment

/** The poster list as the LK zone opens it, on the stub server's events. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class PosterCategoryFragmentTest {

    /**
     * lateinit because the activity exists only once AppLauncher has started it; lkZone sets it
     * again before every test.
     */
    private lateinit var main: AppCompatActivity

    @Before
    fun lkZone() {
        AppLauncher.startServer()
        // Cleared before the start so every test begins with the same flag value.
        MyApplication.getInstance().currentUser().setLKZoneStarted(false)
        main = AppLauncher.start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) as AppCompatActivity
    }

    /**
     * Pre-order walk that lists the view first and then each child's subtree, so shown() returns
     * the first match in layout nesting order.
     */
    private fun views(view: View = main.window.decorView): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Matches the whole text exactly and only on views that are shown, so hidden copies of the
     * same label are skipped.
     */
    private fun shown(text: String) = views().firstOrNull { it is TextView && it.isShown && it.text.toString() == text }

    private fun tap(text: String) {
        // The text is the assertion message, so a failure names the label that never appeared.
        assertTrue(text, AppLauncher.settle({ shown(text) != null }, 5000))
        // Climbs from the text view through its parents to the first one with a click listener,
        // because labels often sit inside a clickable row. first() throws if no parent has one.
        shown(text)!!.let { (generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() }) }.performClick()
        // The condition never holds, so this only lets queued work run for up to 100 ms before the
        // next step.
        AppLauncher.settle({ false }, 100)
    }

    private fun list(): List<String> {
        // Reads only rows laid out as children, not the adapter's whole data. The tall screen from
        // the Config qualifier leaves room for more rows.
        val recycler = main.requireViewById<RecyclerView>(R.id.recycler)
        // requireViewById throws if a row lacks posterTitle instead of skipping that row.
        return (0 until recycler.childCount).map { recycler.getChildAt(it).requireViewById<TextView>(R.id.posterTitle).text.toString() }
    }

    /**
     * The comparison uses lists, so order counts: after a new sort, this stays false until the new
     * order appears. With no titles it waits for an empty list.
     */
    private fun listShows(vararg titles: String) = AppLauncher.settle({ list() == titles.toList() }, 5000)

    @Test
    fun theEntryListsTheCategoryByDayAndAnEventOpensItsCard() {
        tap("Афиша: концерты")
        assertTrue(listShows("Джаз во дворе", "Вечер романсов", "Рок в парке"))
        assertEquals("Концерты", main.requireViewById<TextView>(R.id.title).text.toString())
        tap("Вечер романсов")
        assertTrue(AppLauncher.settle({ shown("Клубная комната, корпус 5") != null }, 5000))
    }

    @Test
    fun searchOrderAndFiltersReloadTheList() {
        tap("Афиша: концерты")
        assertTrue(listShows("Джаз во дворе", "Вечер романсов", "Рок в парке"))
        // Typing into search refilters the list with no submit step. Clearing the field restores
        // the full list for the sort step.
        main.requireViewById<EditText>(R.id.search).setText("вечер")
        assertTrue(listShows("Вечер романсов"))
        main.requireViewById<EditText>(R.id.search).setText("")
        tap(main.getString(R.string.sort_start_time))
        // The sort options open in a dialog, so the option is clicked through the latest dialog.
        // tap() searches only the activity window.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.recommendedText)!!.performClick()
        assertTrue(listShows("Вечер романсов", "Джаз во дворе", "Рок в парке"))
        assertEquals(main.getString(R.string.sort_is_recommend), main.requireViewById<TextView>(R.id.orderText).text.toString())

        tap(main.getString(R.string.poster_filters_title))
        tap(main.getString(R.string.poster_filters_from, main.getString(R.string.poster_filters_any_date)))
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // The month argument of updateDate is zero-based.
            updateDate(2030, 5, 4)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        (shown("18+") as CheckBox).isChecked = true
        // Applying both the from-date and the age checkbox leaves a single event.
        tap(main.getString(R.string.poster_filters_apply))
        assertTrue(listShows("Рок в парке"))
        tap(main.getString(R.string.poster_filters_title))
        // Reopening the filters must show the checkbox still ticked, so the applied filter is
        // carried back into the form.
        assertTrue(AppLauncher.settle({ (shown("18+") as? CheckBox)?.isChecked == true }, 5000))
        (shown("18+") as CheckBox).isChecked = false
        (shown("Детям") as CheckBox).isChecked = true
        tap(main.getString(R.string.poster_filters_apply))
        // The children's filter empties the list and also sets the screen title to that category's
        // name.
        assertTrue(listShows())
        assertEquals("Детям", main.requireViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun deepEntryFlagsOpenTheFiltersOrFocusTheSearch() {
        // Navigates straight to category 2 through create(), skipping the entry tap, to reach its
        // flags.
        val router = (main as MainActivity).router
        router.navigateTo(PosterCategoryFragment.create(2, isSearch = true))
        assertTrue(listShows("Мастер-класс по лепке"))
        // isSearch must focus the search field as well as load the category.
        assertTrue(main.requireViewById<EditText>(R.id.search).isFocused)
        router.navigateTo(PosterCategoryFragment.create(2, isFilter = true))
        // isFilter opens the filters form, which is detected by its checkbox being shown.
        assertTrue(AppLauncher.settle({ shown("Детям") is CheckBox }, 5000))
    }
}
