/*
 * Adds spacing around every item of a RecyclerView: each item gets the same four paddings, and the
 * first and last adapter positions can have one side replaced by a separate outside margin.
 * getItemOffsets fills the Rect in three steps, and each later step overwrites a side set by the
 * earlier one, so the outside margins take precedence over regular padding on those sides. The
 * orientation field decides whether the margins go on top/bottom or left/right. All values are
 * stored raw and passed through ScreenUtil.toDP only when offsets are computed.
 */
package ru.talneren.superdom.core.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.talneren.superdom.core.page.ScreenUtil

class SimpleItemDecoration(
    var topPadding: Int = 0,
    var bottomPadding: Int = 0,
    var leftPadding: Int = 0,
    var rightPadding: Int = 0
) : RecyclerView.ItemDecoration() {

    var outsideStartMargin = 0
    var outsideEndMargin = 0

    var orientation = SimpleItemDecorationOrientation.VERTICAL

    @Suppress("unused")
    fun setVerticalPadding(padding: Int) {
        topPadding = padding
        bottomPadding = padding
    }

    @Suppress("unused")
    fun setHorizontalPadding(padding: Int) {
        leftPadding = padding
        rightPadding = padding
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val currentItemPosition = parent.getChildAdapterPosition(view)

        // Order matters: padding is written first so the margin steps can overwrite one side of it
        // for the edge items only.
        addAllPadding(outRect)
        addOutsideStartMargin(currentItemPosition, outRect)
        addOutsideEndMargin(currentItemPosition, outRect, parent.adapter?.itemCount)
    }

    private fun addAllPadding(outRect: Rect) {
        outRect.top = ScreenUtil.toDP(topPadding)
        outRect.bottom = ScreenUtil.toDP(bottomPadding)
        outRect.left = ScreenUtil.toDP(leftPadding)
        outRect.right = ScreenUtil.toDP(rightPadding)
    }

    private fun addOutsideStartMargin(currentPosition: Int, outRect: Rect) {
        // Zero means no margin is set, so the first item keeps its normal padding; e.g.
        // outsideStartMargin 16 at position 0 in VERTICAL replaces only top, leaving bottom, left
        // and right as padded.
        if (outsideStartMargin == 0 || currentPosition != 0) return
        if (orientation == SimpleItemDecorationOrientation.VERTICAL) {
            outRect.top = ScreenUtil.toDP(outsideStartMargin)
        } else {
            outRect.left = ScreenUtil.toDP(outsideStartMargin)
        }
    }

    private fun addOutsideEndMargin(currentPosition: Int, outRect: Rect, itemCount: Int?) {
        // A null count, which happens when no adapter is attached, skips the end margin; with
        // itemCount 5 only position 4 gets it.
        if (outsideEndMargin == 0 || itemCount == null || currentPosition != itemCount - 1) return
        if (orientation == SimpleItemDecorationOrientation.VERTICAL) {
            outRect.bottom = ScreenUtil.toDP(outsideEndMargin)
        } else {
            outRect.right = ScreenUtil.toDP(outsideEndMargin)
        }
    }

    enum class SimpleItemDecorationOrientation {
        VERTICAL, HORIZONTAL
    }
}
