/*
 * Hosts a vertical or horizontal group of RadioButtonItem rows inside an inflated RadioGroup and
 * keeps only one of them checked at a time. Items come in as XML children through addView, or from
 * code as strings, resource ids or ready items. Every path ends in
 * addRadioButton(RadioButtonItem), which sets the spacing, records the item in buttonsArray and
 * wires its check listener. buttonsArray follows the RadioGroup's children in the same order, so
 * the positions given to the listener and to the remove, enable and disable calls index both.
 * Attributes are read before initView, so the orientation from XML reaches the RadioGroup.
 */
package ru.talneren.superdom.presentation.widget.design_system.radio_button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import ru.talneren.superdom.R
import ru.talneren.superdom.core.page.ScreenUtil
import ru.talneren.superdom.presentation.widget.design_system.base.BaseComponentView

/**
 * Default spacing between items, passed through ScreenUtil.toDP when no margin attribute is given.
 */
const val BASE_INNER_MARGIN = 16

const val DEFAULT_INNER_VIEWS_COUNT = 1

/**
 * Returned by getSelectedPosition when no item is checked.
 */
const val NO_POSITION_SELECTED_INDEX = -1

/**
 * The bottom default also serves as the marker for an unset general padding attribute in
 * initAttrs.
 */
private const val BASE_TOP_PADDING = 8

private const val BASE_BOTTOM_PADDING = 8

//    в файле дизайна указан отступ на 3дп выше в мокапе,
//    когда текст выходит за границы одной линии
//    в идеале, надо бы сделать отдельный компонент
const val MOCKUP_DP = 3

class RadioButton : BaseComponentView {

    /**
     * Called only when an item becomes checked, with its index in buttonsArray.
     */
    interface RadioButtonListener {
        fun onRadioButtonSelected(position: Int, radioButton: RadioButtonItem)
    }

    private val view = LayoutInflater.from(context).inflate(R.layout.radio_button, this, false)
    private val radioGroup = view.findViewById<RadioGroup>(R.id.radioGroup)
    private val root = view.findViewById<ImageView>(R.id.root)

    private var listener: RadioButtonListener? = null
    private var orientation: Int = LinearLayout.VERTICAL
    private var horizontalMargin: Int = BASE_INNER_MARGIN
    private var verticalMargin: Int = BASE_INNER_MARGIN

    /**
     * Items in the order they were added; the source of selection state and of every position
     * index.
     */
    private val buttonsArray = arrayListOf<RadioButtonItem>()

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs) {
        // Order matters: orientation and margins must be read before initView applies the
        // orientation and before any item is added.
        initAttrs(attrs)
        initView()
    }

    fun setRadioButtonListener(listener: RadioButtonListener) {
        this.listener = listener
    }

    private fun initView() {
        radioGroup.orientation = orientation
        setMainView(view)
    }

    private fun initAttrs(attrs: AttributeSet?) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.RadioButton
        ).apply {

            orientation = getInt(R.styleable.RadioButton_RadioButtonOrientation, LinearLayout.VERTICAL)
            horizontalMargin = this.getDimensionPixelSize(
                R.styleable.RadioButton_RadioButtonHorizontalInnerMargin,
                ScreenUtil.toDP(horizontalMargin, isInEditMode)
            )
            verticalMargin = this.getDimensionPixelSize(
                R.styleable.RadioButton_RadioButtonVerticalInnerMargin,
                ScreenUtil.toDP(verticalMargin, isInEditMode)
            )

            // Both per-side paddings are read from the same attribute and differ only in their
            // default.
            var topPadding = this.getInt(
                R.styleable.RadioButton_RadioButtonInnerPadding,
                ScreenUtil.toDP(BASE_TOP_PADDING, isInEditMode)
            )
            var bottomPadding = this.getInt(
                R.styleable.RadioButton_RadioButtonInnerPadding,
                ScreenUtil.toDP(BASE_BOTTOM_PADDING, isInEditMode)
            )
            val generalPadding = this.getInt(
                R.styleable.RadioButton_RadioButtonInnerPaddings,
                ScreenUtil.toDP(BASE_BOTTOM_PADDING, isInEditMode)
            )

            // The general attribute wins only when its value differs from the default. If
            // RadioButtonInnerPaddings is set to the same value as the default, the per-side
            // values stay in effect.
            if (generalPadding != ScreenUtil.toDP(BASE_BOTTOM_PADDING, isInEditMode)) {
                topPadding = generalPadding
                bottomPadding = topPadding
            }

            setTopPadding(topPadding)
            setBottomPadding(bottomPadding)

            recycle()
        }
    }

    /**
     * Each RadioButtonItem child goes into the RadioGroup through addRadioButton, and any other
     * child is not added at all.
     */
    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        if (child is RadioButtonItem) {
            addRadioButton(child)
        }
    }

    fun setRadioButtonsStrings(array: List<String>) {
        array.forEach { addRadioButton(it) }
    }

    fun addRadioButtons(array: List<RadioButtonItem>) {
        array.forEach { addRadioButton(it) }
    }

    fun addRadioButton(resourceId: Int): RadioButtonItem {
        val radioButtonString = context.getString(resourceId)
        return addRadioButton(radioButtonString)
    }

    fun addRadioButton(text: String): RadioButtonItem {
        val radioButton = RadioButtonItem(context)
        radioButton.setText(text)
        addRadioButton(radioButton)
        return radioButton
    }

    /**
     * Margins are fixed at add time from the current orientation: a vertical list gets space below
     * each item and a horizontal one gets space after each item.
     */
    fun addRadioButton(radioButton: RadioButtonItem) {
        val layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.WRAP_CONTENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        )
        if (orientation == LinearLayout.VERTICAL) {
            layoutParams.bottomMargin = verticalMargin
        }
        if (orientation == LinearLayout.HORIZONTAL) {
            layoutParams.marginEnd = horizontalMargin
        }
        radioButton.layoutParams = layoutParams
        buttonsArray.add(radioButton)
        radioGroup.addView(radioButton)
        // Mutual exclusion is handled here rather than by the RadioGroup, because the group's
        // direct children are RadioButtonItem layouts, not RadioButton views.
        radioButton.setOnCheckChangeListener(object : RadioButtonItem.OnCheckChangeListener {
            override fun onChanged(isChecked: Boolean) {
                // Unchecking the others fires their own onChanged(false), which does nothing
                // because isChecked is false. With three items, checking the third unchecks the
                // first two and reports position 2.
                buttonsArray.forEach {
                    if (it != radioButton && isChecked) {
                        it.setChecked(false)
                    }
                }
                if (isChecked) {
                    val positionIndex = buttonsArray.indexOf(radioButton)
                    listener?.onRadioButtonSelected(positionIndex, radioButton)
                }
            }
        })
    }

    /**
     * position must be between 0 and count minus 1. The view and the list entry are removed
     * together so their indices stay aligned.
     */
    fun removeRadioButton(position: Int) {
        if (buttonsArray.isNotEmpty()) {
            radioGroup?.removeViewAt(position)
            buttonsArray.removeAt(position)
        }
    }

    fun removeRadioButton(radioButton: RadioButtonItem) {
        if (buttonsArray.isNotEmpty()) {
            radioGroup?.removeView(radioButton)
            buttonsArray.remove(radioButton)
        }
    }

    fun getRadioButtonsCount(): Int {
        return buttonsArray.size
    }

    /**
     * Returns the first checked item, or null when none is checked.
     */
    fun getSelectedRadioButton(): RadioButtonItem? {
        return buttonsArray.find { return@find it.isChecked() }
    }

    fun getSelectedPosition(): Int {
        buttonsArray.forEach {
            if (it.isChecked()) {
                return buttonsArray.indexOf(it)
            }
        }
        return NO_POSITION_SELECTED_INDEX
    }

    /**
     * position must be a valid index; the guard only skips an empty list.
     */
    fun disableRadioButton(position: Int) {
        if (buttonsArray.isNotEmpty()) {
            buttonsArray[position].isEnabled = false
        }
    }

    fun enableRadioButton(position: Int) {
        if (buttonsArray.isNotEmpty()) {
            buttonsArray[position].isEnabled = true
        }
    }

}
