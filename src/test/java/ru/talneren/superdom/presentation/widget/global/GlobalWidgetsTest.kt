/*
 * Exercises the shared widgets on their own inside a bare FragmentActivity: the status view's
 * states, a placeholder link, the custom button's disabled state, the header shadow and the pager
 * indicator. Each test builds plain views, sets them as content and settles the main looper before
 * asserting. tap() sends a real down and up touch pair at a point, so the widgets' own touch
 * handling decides the outcome. rows() supplies fixed-height rows, and selectedDot() reads the
 * indicator's drawn colours to find the current page.
 */
package ru.talneren.superdom.presentation.widget.global

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.talneren.superdom.R
import ru.talneren.superdom.domain.model.Placeholder
import ru.talneren.superdom.presentation.widget.global.scrolling_pager_indicator.ScrollingPagerIndicator
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GlobalWidgetsTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * The !! turns a missing id into an immediate failure at the lookup.
     */
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    /**
     * Runs main-looper tasks that fall due within half a second, so posted layout and scroll work
     * finishes.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Defaults to the view's centre, in the view's own coordinates because the events go straight
     * to its dispatchTouchEvent. Both events share one time stamp, so the pair reads as a quick
     * tap, not a long press.
     */
    private fun tap(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        settle()
    }

    /** Fixed-size rows (or pages, in a horizontal list) as wide as the list. */
    private fun rows(count: Int) = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = count
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        // Each row is a plain View 200 px high that matches the list's width, so in a horizontal
        // list each row is one page wide.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200)
            }) {}
    }

    @Test
    fun statusViewCoversTheContentUntilShownAndRetriesFromTheError() {
        val content = TextView(activity)
        // Added after the content, so the status view lies on top in the FrameLayout.
        val status = StatusView(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(content); addView(status) })
        var retries = 0
        // The listener counts retries so that the update button's click can be checked.
        status.setActionListener(object : StatusView.StatusViewActionListener {
            override fun updateButtonOnClick() {
                retries++
            }
        })
        val progress = status.find<View>(R.id.statusProgress)
        // A new status view starts in the progress state.
        assertTrue(progress.isShown)

        // With no title or message, the default error title is used and the message view stays
        // hidden.
        status.showError(null, null)
        assertFalse(progress.isShown)
        assertEquals(activity.getString(R.string.error_title), status.find<TextView>(R.id.statusErrorTitle).text)
        assertFalse(status.find<View>(R.id.statusErrorMessage).isShown)
        status.find<View>(R.id.statusUpdateButton).performClick()
        assertEquals(1, retries)

        status.showContent()
        // showContent hides the whole status view and uncovers the content beneath it.
        assertFalse(status.isShown)
        assertTrue(content.isShown)
        // showProgress brings the view back from the content state.
        status.showProgress()
        assertTrue(progress.isShown)
    }

    @Test
    fun placeholderDescriptionOpensItsLinkOnATap() {
        val status = StatusView(activity)
        activity.setContentView(status)
        // The description shows the plain text, a space, then the HTML link's text; the null first
        // argument leaves the emoji view hidden.
        status.showPlaceholder(Placeholder(null, "Пока пусто", "Записей нет.", "<a href=\"https://talneren.ru/help\">Помощь</a>"))
        assertFalse(status.find<View>(R.id.statusPlaceholderEmoji).isShown)
        val description = status.find<TextView>(R.id.statusPlaceholderDescription)
        assertEquals("Записей нет. Помощь", description.text.toString())
        // Settling gives the TextView a layout before offsets are turned into coordinates.
        settle()

        val text = description.text as Spanned
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        // The midpoint of the span is a character inside the link. Here the span runs from 13 to
        // 19, giving offset 16.
        val offset = (text.getSpanStart(link) + text.getSpanEnd(link)) / 2
        val layout = description.layout
        // x is the offset's horizontal position plus the left padding. y is one pixel above that
        // line's baseline plus the top padding, so the touch lands on the link's glyphs.
        tap(description, description.totalPaddingLeft + layout.getPrimaryHorizontal(offset),
            description.totalPaddingTop + layout.getLineBaseline(layout.getLineForOffset(offset)) - 1f)
        // The tapped link must start a VIEW intent for its href.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://talneren.ru/help", opened.dataString)
    }

    @Test
    fun disabledCustomButtonIsDimmedAndIgnoresTaps() {
        var clicks = 0
        val button = CustomButton(activity).apply {
            setText("Записаться")
            setPrimaryColor(activity.getColor(R.color.colorPrimary))
            setActiveTextColor(activity.getColor(R.color.white))
            // Only the first argument, the enabled state, changes between the two calls; the
            // second stays false in both.
            setEnabled(false, false)
            setOnClickListener { clicks++ }
        }
        activity.setContentView(LinearLayout(activity).apply { addView(button) })
        settle()
        // A disabled button must swallow the tap and be drawn with reduced alpha.
        tap(button)
        assertEquals(0, clicks)
        assertTrue(button.alpha < 1f)

        button.setEnabled(true, false)
        tap(button)
        assertEquals(1, clicks)
        // Once enabled again, the button delivers the click and returns to full opacity.
        assertEquals(1f, button.alpha)
    }

    @Test
    fun headerShadowShowsOnlyWhileTheListIsScrolledFromItsTop() {
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = rows(30)
        }
        val shadow = NavigationShadowView(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(list); addView(shadow) })
        // Attached after both views are added, so the shadow follows the list's scrolling.
        shadow.attachToScrollingContainer(list)
        settle()
        // At the top of the list the shadow is hidden.
        assertFalse(shadow.isShown)
        // 30 rows of 200 px make the list far taller than the screen, so the 300 px scroll can
        // move it off its top.
        list.scrollBy(0, 300)
        assertTrue(shadow.isShown)
        list.scrollBy(0, -300)
        assertFalse(shadow.isShown)
    }

    @Test
    fun pagerIndicatorMarksThePageInView() {
        val pages = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = rows(4)
        }
        // The snap helper moves the list one page at a time, like a pager.
        PagerSnapHelper().attachToRecyclerView(pages)
        val indicator = ScrollingPagerIndicator(activity)
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(pages)
            addView(indicator)
        })
        settle()
        // Attached after the first settle, so the pages already have their width.
        indicator.attachToRecyclerView(pages)
        settle()
        assertEquals(0, selectedDot(indicator))
        // Scrolling by two page widths brings page 2 into view.
        pages.scrollBy(pages.width * 2, 0)
        settle()
        assertEquals(2, selectedDot(indicator))
    }

    /** Draws the indicator and returns the index of its brand-coloured dot among the 4. */
    private fun selectedDot(indicator: View): Int {
        val colors = mutableListOf<Int>()
        // A Canvas subclass records the colour of each drawCircle call in drawing order, so a
        // colour's position in the list is its dot's index.
        indicator.draw(object : Canvas() {
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
                colors += paint.color
            }
        })
        // All four dots must be drawn, or the index would not match a page.
        assertEquals(4, colors.size)
        // indexOf gives -1 if no dot has the primary colour, which then fails the caller's
        // assertion.
        return colors.indexOf(activity.getColor(R.color.colorPrimary))
    }
}
