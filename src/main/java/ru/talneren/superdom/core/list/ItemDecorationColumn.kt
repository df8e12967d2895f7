package ru.talneren.superdom.core.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.talneren.superdom.core.page.ScreenUtil

/**
 * Spacing for a grid of columnCount equal columns: the given margins to the parent's left and
 * right, the same space between columns and between rows, and the bottom margin under the last
 * row. Every cell gives up the same width, so the columns stay equal.
 */
class ItemDecorationColumn(private val columnCount: Int, private val itemCount: Int) :
    RecyclerView.ItemDecoration() {

    private var spaceBetween = 0
    private var marginBottom = 0
    private var marginLeft = 0
    private var marginRight = 0

    fun setSpaceBetweenHorizontalDp(dp: Int) {
        spaceBetween = ScreenUtil.toDP(dp)
    }

    fun setMarginBottomToParentDp(dp: Int) {
        marginBottom = ScreenUtil.toDP(dp)
    }

    fun setMarginLeftToParentDp(dp: Int) {
        marginLeft = ScreenUtil.toDP(dp)
    }

    fun setMarginRightToParentDp(dp: Int) {
        marginRight = ScreenUtil.toDP(dp)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % columnCount
        // Each cell's left and right offsets add up to perCell; neighbours' offsets add up to
        // spaceBetween.
        val perCell = (marginLeft + marginRight + spaceBetween * (columnCount - 1)) / columnCount
        outRect.left = marginLeft + column * (spaceBetween - perCell)
        outRect.right = perCell - outRect.left
        outRect.top = if (position < columnCount) 0 else spaceBetween
        if (position / columnCount == (itemCount - 1) / columnCount) outRect.bottom = marginBottom
    }
}
