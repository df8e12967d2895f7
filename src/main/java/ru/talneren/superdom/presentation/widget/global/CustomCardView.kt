/*
 * Base card that sets its corner radius, elevation and background in code, so every card looks the
 * same wherever it is inflated.
 */
package ru.talneren.superdom.presentation.widget.global

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import ru.talneren.superdom.R
import ru.talneren.superdom.core.page.ScreenUtil

/**
 * The project's card: rounded, flat, on the theme's surface colour. CardView's own app:
 * attributes are not read in this build (README), so these are set here.
 */
open class CustomCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CardView(context, attrs) {
    init {
        radius = ScreenUtil.toDP(12f, isInEditMode)
        cardElevation = 0f
        // Reads surface from the current theme and falls back to white when it is missing; the
        // typed array is recycled once the colour is read.
        val surface = context.obtainStyledAttributes(intArrayOf(R.attr.surface))
        setCardBackgroundColor(surface.getColor(0, Color.WHITE))
        surface.recycle()
    }
}
