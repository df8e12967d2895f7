/*
 * Collapsible section: a clickable header with a title and an arrow sits above a container that
 * holds this view's children. A tap toggles the container between VISIBLE and GONE, rotates the
 * arrow by 180 degrees with a short linear animation and reports the new state to the listener.
 * XML attributes are read once at construction to set paddings, title text, color and style, arrow
 * tint and the initial expanded state. Property initializers run before init, so the inflated
 * views already exist when initAttrs reads the attributes.
 */
package ru.talneren.superdom.presentation.widget.design_system.accordion_title

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import ru.talneren.superdom.R
import ru.talneren.superdom.core.page.ScreenUtil
import ru.talneren.superdom.core.utils.extensions.getColorFromAttr
import ru.talneren.superdom.presentation.widget.design_system.base.BaseComponentView
import ru.talneren.superdom.presentation.widget.design_system.text.Text
import ru.talneren.superdom.presentation.widget.design_system.text.common.TextStyle

/**
 * Padding defaults of 0 double as "not set" markers in initAttrs.
 */
const val BASE_INNER_PADDING = 0
const val BASE_TOP_PADDING = 0
const val BASE_BOTTOM_PADDING = 0
/**
 * The arrow rests at 0 degrees when collapsed and 180 when expanded; each turn lasts 120 ms.
 */
const val DEFAULT_ROTATION = 0.0f
const val ROTATION_DEGREES = 180.0f
const val ROTATION_DURATION = 120L

class AccordionTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseComponentView(context, attrs) {

    /**
     * Inflated without attaching and handed to setMainView from initView.
     */
    private val view = LayoutInflater.from(context)
        .inflate(R.layout.accordion_title, this, false)

    private val titleText: Text = view.findViewById(R.id.titleText)
    private val arrowIcon: ImageView = view.findViewById(R.id.arrowIcon)
    private val clickableLayout: RelativeLayout = view.findViewById(R.id.clickableLayout)
    private val viewContainer: FrameLayout = view.findViewById(R.id.viewContainer)

    private var onAccordionExpandListener: OnAccordionExpandListener? = null

    init {
        initAttrs(attrs)
        initView()
    }

    private fun initView() {
        // CHANGING also animates layout changes not caused by adding or removing children.
        viewContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        initClick()
        setMainView(view)
    }

    /**
     * Children passed through this overload go into viewContainer, so they show and hide with it;
     * params are dropped.
     */
    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        child?.let { viewContainer.addView(it) }
    }

    /**
     * Only start and end change; the current top and bottom padding are kept.
     */
    private fun setPaddings(
        startPadding: Int,
        endPadding: Int
    ) = clickableLayout.setPadding(
        startPadding,
        clickableLayout.paddingTop,
        endPadding,
        clickableLayout.paddingBottom
    )

    /**
     * Direction is chosen from visibility before the toggle: visible turns by -180 to end at 0,
     * hidden turns by +180 to end at 180.
     */
    private fun initClick() {
        clickableLayout.setOnClickListener {
            if (viewContainer.visibility == View.VISIBLE) {
                animateArrow(-ROTATION_DEGREES, DEFAULT_ROTATION)
            } else {
                animateArrow(ROTATION_DEGREES, ROTATION_DEGREES)
            }
            viewContainer.visibility = if (viewContainer.visibility == View.VISIBLE) {
                GONE
            } else {
                VISIBLE
            }
            onAccordionExpandListener?.onChanged(viewContainer.visibility == View.VISIBLE)
        }
    }

    /**
     * rotationBy is relative, so the end action snaps to the absolute angle, keeping the arrow at
     * exactly 0 or 180.
     */
    private fun animateArrow(rotation: Float, resultRotation: Float) {
        arrowIcon.animate()
            .rotationBy(rotation)
            .withEndAction {
                arrowIcon.rotation = resultRotation
            }.setDuration(ROTATION_DURATION)
            .setInterpolator(LinearInterpolator())
            .start()
    }

    fun setArrowTint(color: Int) {
        arrowIcon.setColorFilter(color)
    }

    fun setTitle(resourceId: Int) {
        setTitle(context.getString(resourceId))
    }

    fun setTitle(title: CharSequence?) {
        titleText.setTitleText(title)
    }

    fun setTitleTextColor(color: Int) {
        titleText.setTitleTextColor(color)
    }

    fun setTitleTextStyle(style: TextStyle) {
        titleText.setTitleTextStyle(style)
    }

    /**
     * Устанавливает состояние аккордеона (раскрыт или нет).
     * @param isExpanded состояние аккордеона
     */
    fun setExpanded(isExpanded: Boolean) {
        // In edit mode the rotation is set directly, so the preview shows an expanded arrow
        // without waiting on the animation.
        if (isInEditMode && isExpanded) {
            arrowIcon.rotation = ROTATION_DEGREES
        }
        // Always animates, even without a state change: true while already expanded turns by 180
        // again, then snaps to 180. The listener is not called here.
        viewContainer.visibility = if (isExpanded) View.VISIBLE else View.GONE
        if (isExpanded) {
            animateArrow(ROTATION_DEGREES, ROTATION_DEGREES)
        } else {
            animateArrow(-ROTATION_DEGREES, DEFAULT_ROTATION)
        }
    }

    /**
     * A non-zero accordionInnerPadding overrides start and end, e.g. inner 16px with start 8px
     * gives 16px on both sides. accordionAllPadding overrides top and bottom in the same way, so a
     * value equal to the default cannot force a padding.
     */
    private fun initAttrs(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.AccordionTitle
        )
        var startPadding = typedArray.getDimensionPixelSize(
            R.styleable.AccordionTitle_accordionStartPadding,
            BASE_INNER_PADDING
        )
        var endPadding = typedArray.getDimensionPixelSize(
            R.styleable.AccordionTitle_accordionEndPadding,
            BASE_INNER_PADDING
        )
        val innerPadding = typedArray.getDimensionPixelSize(
            R.styleable.AccordionTitle_accordionInnerPadding,
            0
        )
        val topPadding = typedArray.getDimensionPixelSize(
            R.styleable.AccordionTitle_accordionTopPadding,
            ScreenUtil.toDP(BASE_TOP_PADDING, isInEditMode)
        )
        val bottomPadding = typedArray.getDimensionPixelSize(
            R.styleable.AccordionTitle_accordionBottomPadding,
            ScreenUtil.toDP(BASE_BOTTOM_PADDING, isInEditMode)
        )
        val allPadding = typedArray.getDimensionPixelSize(
            R.styleable.AccordionTitle_accordionAllPadding,
            ScreenUtil.toDP(0, isInEditMode)
        )

        var mTopPadding = topPadding
        var mBottomPadding = bottomPadding

        // Both sides equal toDP(0), so any explicit non-default all-padding wins.
        if (allPadding != ScreenUtil.toDP(BASE_BOTTOM_PADDING, isInEditMode)) {
            mTopPadding = allPadding
            mBottomPadding = allPadding
        }

        if (innerPadding != 0) {
            startPadding = innerPadding
            endPadding = innerPadding
        }

        // Goes through setExpanded, so the arrow animates once during construction.
        setExpanded(typedArray.getBoolean(R.styleable.AccordionTitle_accordionExpanded, false))
        setPaddings(startPadding, endPadding)
        setTopPadding(mTopPadding)
        setBottomPadding(mBottomPadding)

        setTitle(typedArray.getString(R.styleable.AccordionTitle_accordionTitle))
        setTitleTextColor(
            typedArray.getColor(
                R.styleable.AccordionTitle_accordionTitleTextColor,
                context.getColorFromAttr(R.attr.text_primary)
            )
        )
        setTitleTextStyle(
            TextStyle.fromInt(
                typedArray.getInt(
                    R.styleable.AccordionTitle_accordionTitleTextStyle,
                    TextStyle.BOLD_TITLE3.value
                )
            )
        )

        setArrowTint(
            typedArray.getColor(
            R.styleable.AccordionTitle_accordionIconTint,
                context.getColorFromAttr(R.attr.gray_gray_50)
            )
        )

        // Recycled after the last read; typedArray must not be used past this point.
        typedArray.recycle()
    }

    /**
     * Holds one listener and replaces any earlier one; it is called only from header taps.
     */
    fun setOnAccordionExpandListener(listener: OnAccordionExpandListener) {
        this.onAccordionExpandListener = listener
    }

    interface OnAccordionExpandListener {
        fun onChanged(isExpanded: Boolean)
    }
}
