/*
 * Extension helpers for views: recursively enabling or disabling a view tree while dimming its
 * children, clearing text, adding the theme's ripple as a foreground, turning on animated layout
 * changes and removing all item decorations from a RecyclerView.
 */
package ru.talneren.superdom.core.utils.extensions

import android.animation.LayoutTransition
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/**
 * Recursion runs through every descendant. Only the children get dimmed to 0.2 alpha; the view
 * this is called on changes its enabled state but keeps its own alpha.
 */
fun View.isUserInteractionEnabled(enabled: Boolean) {
    isEnabled = enabled
    if (this is ViewGroup) {
        if (this.childCount > 0) {
            children.forEach {
                setTransparent(enabled, it)
                it.isUserInteractionEnabled(enabled)
            }
        }
    }
}

fun TextView.clearText() {
    text = ""
}

private fun setTransparent(enabled: Boolean, view: View) {
    if (enabled) {
        view.alpha = 1.0f
    } else {
        // Disabled children are dimmed to 20% opacity. Re-enabling sets them back to full opacity,
        // not to whatever alpha they had before.
        view.alpha = 0.2f
    }
}

fun View.addForegroundRipple() {
    val value = TypedValue()
    // The resolved attribute gives a drawable resource id, which is then loaded against the same
    // context.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)

    foreground = ContextCompat.getDrawable(context, value.resourceId)
}

@RequiresApi(Build.VERSION_CODES.HONEYCOMB)
fun ViewGroup.enableAnimatedChanges() {
    this.layoutTransition
        .enableTransitionType(LayoutTransition.CHANGING)
}

fun RecyclerView.removeItemDecorations() {
    // Each removal shifts the rest down, so index 0 is removed until the count reaches zero.
    while (itemDecorationCount > 0) removeItemDecorationAt(0)
}
