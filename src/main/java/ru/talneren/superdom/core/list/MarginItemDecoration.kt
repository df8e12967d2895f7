package ru.talneren.superdom.core.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.talneren.superdom.core.page.ScreenUtil

private const val DEFAULT_MARGIN = 16
private const val ITEM_SPACING = 8

/**
 * Margins in dp. VERTICAL: startMargin and endMargin on the sides of every item, ITEM_SPACING
 * below each item and above the first. HORIZONTAL: startMargin before the first item, endMargin
 * after the last, ITEM_SPACING between them, and ITEM_SPACING above and below each item unless
 * initTopBottomMargins is false.
 */
class MarginItemDecoration : RecyclerView.ItemDecoration() {

    var orientation = MarginOrientation.VERTICAL
    var startMargin = DEFAULT_MARGIN
    var endMargin = DEFAULT_MARGIN
    var initTopBottomMargins = true

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val isLast = position == (parent.adapter?.itemCount ?: 0) - 1
        if (orientation == MarginOrientation.VERTICAL) {
            outRect.left = ScreenUtil.toDP(startMargin)
            outRect.right = ScreenUtil.toDP(endMargin)
            if (initTopBottomMargins) {
                outRect.top = if (position == 0) ScreenUtil.toDP(ITEM_SPACING) else 0
                outRect.bottom = ScreenUtil.toDP(ITEM_SPACING)
            }
        } else {
            outRect.left = ScreenUtil.toDP(if (position == 0) startMargin else ITEM_SPACING)
            outRect.right = if (isLast) ScreenUtil.toDP(endMargin) else 0
            if (initTopBottomMargins) {
                outRect.top = ScreenUtil.toDP(ITEM_SPACING)
                outRect.bottom = ScreenUtil.toDP(ITEM_SPACING)
            }
        }
    }

    enum class MarginOrientation {
        VERTICAL, HORIZONTAL
    }
}
