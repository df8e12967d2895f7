/*
 * Draws a dark-to-transparent gradient and switches its own visibility from a RecyclerView's
 * scroll callbacks.
 */
package ru.talneren.superdom.presentation.widget.global

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.talneren.superdom.core.page.ScreenUtil

/** A shadow under a header, shown while the list below it is scrolled away from its top. */
class NavigationShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    init {
        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(0x33000000, 0x00000000)
        )
        // This is only a minimum, so the layout can make the view taller; INVISIBLE keeps its
        // space while the list is at the top.
        minimumHeight = ScreenUtil.toDP(4, isInEditMode)
        visibility = INVISIBLE
    }

    fun attachToScrollingContainer(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is true whenever content lies above the viewport, so the
                // shadow shows exactly while the list is away from its top.
                visibility = if (recyclerView.canScrollVertically(-1)) VISIBLE else INVISIBLE
            }
        })
    }
}
