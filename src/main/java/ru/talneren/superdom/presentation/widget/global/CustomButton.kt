/*
 * A button built in code: its rounded GradientDrawable background is recoloured through
 * setPrimaryColor, and its text is centred at 16 with 14 dp of padding on every side.
 */
package ru.talneren.superdom.presentation.widget.global

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import ru.talneren.superdom.core.page.ScreenUtil

/**
 * A filled button: the primary colour behind the active text colour. Disabled, it is dimmed and
 * ignores taps.
 */
class CustomButton(context: Context) : AppCompatTextView(context) {

    /**
     * The radius is converted from dp to pixels; the same drawable is kept, so later colour
     * changes repaint it in place.
     */
    private val fill = GradientDrawable().apply { cornerRadius = ScreenUtil.toDP(12f, isInEditMode) }

    init {
        background = fill
        gravity = Gravity.CENTER
        textSize = 16f
        val padding = ScreenUtil.toDP(14, isInEditMode)
        setPadding(padding, padding, padding, padding)
    }

    fun setPrimaryColor(color: Int) {
        fill.setColor(color)
    }

    fun setActiveTextColor(color: Int) {
        setTextColor(color)
    }

    /** With animated, the dimming fades in and out. */
    fun setEnabled(enabled: Boolean, animated: Boolean) {
        // isEnabled changes at once even when animated, so taps stop before the fade ends; the
        // animation runs from the current alpha to 1 or 0.4.
        isEnabled = enabled
        val targetAlpha = if (enabled) 1f else 0.4f
        if (animated) animate().alpha(targetAlpha) else alpha = targetAlpha
    }
}
