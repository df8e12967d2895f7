/*
 * Decorates the same dates list that the adapter shows. getItemOffsets spaces the cards and widens
 * the gap where a new month starts. When showMonths is set, onDraw writes the month name into the
 * top band over each month's first visible day. Both need dates to match the adapter's order and
 * size, and to use the same time zone to split months.
 */
package ru.talneren.superdom.presentation.widget.design_system.dates.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import ru.talneren.superdom.R
import ru.talneren.superdom.core.page.ScreenUtil
import ru.talneren.superdom.core.utils.extensions.getColorFromAttr

private const val EDGE_MARGIN = 16
private const val ITEM_MARGIN = 4
private const val MONTH_GAP = 16
private const val MONTH_LABEL_HEIGHT = 24
private const val MONTH_LABEL_BASELINE = 16
private const val MONTH_LABEL_TEXT_SIZE = 13f

/**
 * Spaces the days of the strip and, where the month changes, leaves a wider gap. With showMonths
 * it also reserves a line above the days and writes the month's name over its first day.
 */
class DatesMonthsMarginDecoration(
    private val dates: ArrayList<DateItem>,
    private val timezone: TimeZone,
    context: Context,
    private val showMonths: Boolean,
    private val isInEditMode: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * LLLL gives the full standalone month name in the default locale; formatting in the strip's
     * zone keeps the label in step with startsMonth.
     */
    private val monthFormat = SimpleDateFormat("LLLL", Locale.getDefault()).apply { timeZone = timezone }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColorFromAttr(R.attr.text_secondary)
        textSize = ScreenUtil.toDP(MONTH_LABEL_TEXT_SIZE, isInEditMode)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Position 0 always takes the edge margin, though it also starts a month; days 30, 31, 1,
        // 2 of two adjacent months get 16, 4, 16 and 4 dp on the left.
        outRect.left = toPx(
            when {
                position == 0 -> EDGE_MARGIN
                startsMonth(position) -> MONTH_GAP
                else -> ITEM_MARGIN
            }
        )
        // The last index comes from dates, not from the adapter, so the two lists must have the
        // same length.
        if (position == dates.size - 1) outRect.right = toPx(EDGE_MARGIN)
        // Every day reserves the label band, not only the first day of a month, so all cards sit
        // on one line.
        if (showMonths) outRect.top = toPx(MONTH_LABEL_HEIGHT)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!showMonths) return
        // Only attached children are scanned, so a month whose first day is scrolled off shows no
        // label until that day comes back.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !startsMonth(position)) continue
            // The label starts at the card's left edge, and its baseline sits 16 dp below the
            // list's top, inside the 24 dp band that getItemOffsets reserves.
            canvas.drawText(
                monthFormat.format(dates[position].date * 1000L),
                child.left.toFloat(),
                toPx(MONTH_LABEL_BASELINE).toFloat(),
                paint
            )
        }
    }

    /**
     * Compares each day only with the one before it; index 0 always starts a month.
     */
    private fun startsMonth(position: Int) =
        position == 0 || month(position) != month(position - 1)

    /**
     * Builds a new Calendar on each call, and getItemOffsets calls it twice for every item after
     * the first.
     */
    private fun month(position: Int) = Calendar.getInstance(timezone).apply {
        timeInMillis = dates[position].date * 1000L
    }.get(Calendar.MONTH)

    private fun toPx(dp: Int) = ScreenUtil.toDP(dp, isInEditMode)
}
