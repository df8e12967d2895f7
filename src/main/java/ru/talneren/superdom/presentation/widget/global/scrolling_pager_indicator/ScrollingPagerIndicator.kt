/*
 * A dot indicator driven by a RecyclerView's scroll callbacks. attachToRecyclerView installs a
 * listener that runs update on every scroll and once at once. update recounts the adapter's items
 * and takes the attached child nearest the list's horizontal centre as the selected page. A
 * changed count remeasures the view, since its width depends on the count; every update redraws
 * it.
 */
package ru.talneren.superdom.presentation.widget.global.scrolling_pager_indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.talneren.superdom.R
import ru.talneren.superdom.core.page.ScreenUtil
import kotlin.math.abs

/**
 * One dot per item of a horizontal list that snaps one item at a time. The dot of the item nearest
 * the list's centre is drawn in the brand colour and follows the scroll.
 */
class ScrollingPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val dotSize = ScreenUtil.toDP(6, isInEditMode)
    private val dotSpacing = ScreenUtil.toDP(6, isInEditMode)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectedColor = ContextCompat.getColor(context, R.color.colorPrimary)
    private val dotColor: Int
    private var count = 0
    private var page = 0

    init {
        val colors = context.obtainStyledAttributes(intArrayOf(R.attr.gray_gray_40))
        // Uses the theme's gray_gray_40, with a fixed fallback colour when the attribute is
        // missing.
        dotColor = colors.getColor(0, 0xFFD1D1D6.toInt())
        colors.recycle()
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                update(recyclerView)
            }
        })
        // This first call sets count and page before any scroll; before layout the list has no
        // children, so page stays 0 until a later callback.
        update(recyclerView)
    }

    private fun update(recyclerView: RecyclerView) {
        val newCount = recyclerView.adapter?.itemCount ?: 0
        // The centre is in the list's own coordinates, the same ones that child left and right
        // use.
        val center = recyclerView.width / 2
        // In a 1000 px list, children spanning 100–700 and 700–1300 have midpoints 400 and 1000,
        // distances 100 and 500, so the first one is chosen.
        val nearest = (0 until recyclerView.childCount).map { recyclerView.getChildAt(it) }
            .minByOrNull { abs((it.left + it.right) / 2 - center) }
        // A child being removed reports NO_POSITION (-1), which is clamped to 0; no children also
        // gives 0.
        page = nearest?.let { recyclerView.getChildAdapterPosition(it) }?.coerceAtLeast(0) ?: 0
        // Remeasures only when the count changes, because onMeasure depends only on count: 5 dots
        // of 6 dp with 6 dp gaps need 5·6 + 4·6 = 54 dp.
        if (newCount != count) {
            count = newCount
            requestLayout()
        }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Zero items give zero width, which avoids the negative (count - 1) spacing term.
        val width = if (count == 0) 0 else count * dotSize + (count - 1) * dotSpacing
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(dotSize + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val radius = dotSize / 2f
        // Centres the row of dots in the measured width, which the parent can make wider than the
        // dots need; with count 0 the loop draws nothing.
        val start = (width - (count * dotSize + (count - 1) * dotSpacing)) / 2f
        for (i in 0 until count) {
            paint.color = if (i == page) selectedColor else dotColor
            // Each centre is start plus i steps of size plus spacing, plus the radius; vertically
            // the dot sits at the view's middle, and padding plays no part.
            canvas.drawCircle(start + i * (dotSize + dotSpacing) + radius, height / 2f, radius, paint)
        }
    }
}
