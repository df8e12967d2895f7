/*
 * Sets left and right offsets for a horizontal row of tiles, converting the dp constants through
 * ScreenUtil.toDP for each item.
 */
package ru.talneren.superdom.presentation.widget.design_system.attachments_block.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.talneren.superdom.core.page.ScreenUtil

private const val EDGE_MARGIN = 16
private const val ITEM_MARGIN = 8

/**
 * 16 dp before the first tile and after the last one, 8 dp between tiles.
 */
open class AttachmentsMarginDecoration(private val isInEditMode: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed has no adapter position and keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) return
        // Gaps come only from left offsets, so three tiles get 16, 8 and 8 dp on the left and only
        // the third gets 16 dp on the right.
        outRect.left = ScreenUtil.toDP(if (position == 0) EDGE_MARGIN else ITEM_MARGIN, isInEditMode)
        // With no adapter the count is 0, so this compares with -1 and no real position matches.
        if (position == (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.right = ScreenUtil.toDP(EDGE_MARGIN, isInEditMode)
        }
    }
}
