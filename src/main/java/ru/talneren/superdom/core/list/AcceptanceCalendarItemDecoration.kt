package ru.talneren.superdom.core.list

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.talneren.superdom.data.http.model.response.data.AcceptanceDateTimeItem

/** The gaps of a horizontal strip of days: 8dp between them, 20dp before the first and after the last. */
class AcceptanceCalendarItemDecoration(
    private val dates: List<AcceptanceDateTimeItem>,
    context: Context,
) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = ((if (position == 0) 20 else 4) * density).toInt()
        outRect.right = ((if (position == dates.lastIndex) 20 else 4) * density).toInt()
    }
}
