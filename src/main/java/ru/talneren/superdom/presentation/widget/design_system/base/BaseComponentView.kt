/*
 * Wraps a caller's content view in a frame inflated from base_component_view, which has two spacer
 * views and a content area. The frame is built and added as a child during construction, so
 * subclasses can call setMainView and the padding setters from their own init blocks. The padding
 * setters change the spacer views' heights rather than this view's padding. Clipping is turned off
 * only when asked for at construction.
 */
package ru.talneren.superdom.presentation.widget.design_system.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import ru.talneren.superdom.R

open class BaseComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val shouldDisableClipping: Boolean = false
) : ConstraintLayout(context, attrs) {

    /**
     * This is inflated with attachToRoot false, so the lookups below run on the detached tree and
     * setupView adds it afterwards.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.base_component_view, this, false)

    private val topPaddingView: View = view.findViewById(R.id.topPaddingView)
    private val bottomPaddingView: View = view.findViewById(R.id.bottomPaddingView)
    private val contentLayout: ConstraintLayout = view.findViewById(R.id.contentLayout)
    private val rootLayout: LinearLayout = view.findViewById(R.id.rootLayout)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so all four lookups
     * finish before setupView.
     */
    init {
        setupView()
    }

    private fun setupView() {
        if (shouldDisableClipping) {
            disableClipping()
        }
        addView(view)
    }

    fun setMainView(view: View) {
        contentLayout.addView(view)
    }

    fun setTopPadding(margin: Int) {
        (topPaddingView.layoutParams as LinearLayout.LayoutParams).height = margin
    }

    fun setBottomPadding(margin: Int) {
        (bottomPaddingView.layoutParams as LinearLayout.LayoutParams).height = margin
    }

    /**
     * The float is truncated, so 12.7f gives a 12 px spacer.
     */
    fun setTopPadding(margin: Float) {
        (topPaddingView.layoutParams as LinearLayout.LayoutParams).height = margin.toInt()
    }

    fun setBottomPadding(margin: Float) {
        (bottomPaddingView.layoutParams as LinearLayout.LayoutParams).height = margin.toInt()
    }

    private fun disableClipping() {
        clipChildren = false
        rootLayout.clipChildren = false
        contentLayout.clipChildren = false
    }
}
