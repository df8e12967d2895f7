package ru.talneren.superdom.core.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.talneren.superdom.R
import ru.talneren.superdom.core.page.ScreenUtil
import ru.talneren.superdom.core.utils.extensions.getColorFromAttr

private const val TITLE_HEIGHT = 40
private const val TITLE_START = 16
private const val TITLE_BASELINE = 12
private const val TITLE_TEXT_SIZE = 17f

/**
 * Writes titles[position] in a line above the item at each position the map holds.
 */
class TitleItemDecoration(context: Context, private val titles: Map<Int, String>) :
    RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColorFromAttr(R.attr.text_primary)
        textSize = ScreenUtil.toDP(TITLE_TEXT_SIZE, false)
        typeface = Typeface.DEFAULT_BOLD
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (titles.containsKey(parent.getChildAdapterPosition(view))) {
            outRect.top = ScreenUtil.toDP(TITLE_HEIGHT)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val title = titles[parent.getChildAdapterPosition(child)] ?: continue
            canvas.drawText(
                title,
                ScreenUtil.toDP(TITLE_START).toFloat(),
                (child.top - ScreenUtil.toDP(TITLE_BASELINE)).toFloat(),
                paint
            )
        }
    }
}
