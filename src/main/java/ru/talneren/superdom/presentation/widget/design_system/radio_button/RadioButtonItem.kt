/*
 * Draws one radio option as a RadioButton plus a separate text label in a ConstraintLayout, with
 * colours taken from the theme for the enabled, disabled and error states. Any change of the inner
 * button's checked state is forwarded to the single OnCheckChangeListener, which RadioButton uses
 * to keep one item checked. That change can come from a tap on the button, a tap on the label or
 * setChecked. The text, checked, enabled and error values can come from XML attributes, which are
 * applied after initView builds the view.
 */
package ru.talneren.superdom.presentation.widget.design_system.radio_button

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.ThemeUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import ru.talneren.superdom.R
import ru.talneren.superdom.core.page.ScreenUtil

class RadioButtonItem : ConstraintLayout {

    fun interface OnCheckChangeListener {
        fun onChanged(isChecked: Boolean)
    }

    /**
     * Inflated without a parent, then added to this layout at the end of initView.
     */
    private val view = LayoutInflater.from(context)
        .inflate(R.layout.radio_button_item, null, true)

    private val radioButton: AppCompatRadioButton = view.findViewById(R.id.radioButton)
    private val textView: AppCompatTextView = view.findViewById(R.id.textView)

    private var onCheckChangeListener: OnCheckChangeListener? = null

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        // initView runs first, so it does not replace the disabled and error tints from attributes.
        // No check listener is set yet, so the initial values from attributes are never reported.
        initView()
        initAttrs(attrs)
    }

    private fun initAttrs(attrs: AttributeSet?) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.RadioButtonItem
        ).apply {

            setText(getString(R.styleable.RadioButtonItem_radio_button_item_text))
            setChecked(getBoolean(R.styleable.RadioButtonItem_radio_button_item_is_checked, false))
            isEnabled = getBoolean(R.styleable.RadioButtonItem_radio_button_item_is_enabled, true)
            if (getBoolean(R.styleable.RadioButtonItem_radio_button_item_is_error, false)) {
                showError()
            }
            recycle()
        }
    }

    private fun initView() {

        radioButton.buttonDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.custom_radio_button,
            context.theme
        )

        // Starting tint for the enabled state; setEnabled and showError replace it later.
        radioButton.buttonTintList =
            ColorStateList.valueOf(
                ThemeUtils.getThemeAttrColor(
                    context, R.attr.brand_button_tertiary
                )
            )

        // A tap on the label checks the button only when it is enabled and never unchecks it. The
        // check then reaches the listener through the button's own change listener below.
        textView.setOnClickListener {
            if (radioButton.isEnabled) {
                setChecked(true)
            }
        }

        // Android calls this only when the state actually changes, so setting the same value again
        // reports nothing.
        radioButton.setOnCheckedChangeListener { _, isChecked ->
            onCheckChangeListener?.onChanged(isChecked)
        }

        addView(view)
    }

    /**
     * The red tint lasts until the next setEnabled or hideError call.
     */
    fun showError() {
        radioButton.buttonTintList =
            ColorStateList.valueOf(context.getColor(R.color.static_accent_red_system_red))
    }

    fun hideError() {
        // Puts back the tint of the current enabled state.
        isEnabled = radioButton.isEnabled
    }

    fun setText(text: String?) {
        textView.text = text

        //  подгон текста по линиям
        textView.post {
            // lineCount is read inside the posted block, after the text has been laid out. When
            // the text wraps to two or more lines, the label moves down by MOCKUP_DP in the layout
            // editor or by ScreenUtil.toDP(1) at run time.
            if (textView.lineCount > 1) {
                val layoutParams =
                    textView.layoutParams as LayoutParams
                if (isInEditMode) {
                    layoutParams.topMargin = MOCKUP_DP
                } else {
                    layoutParams.topMargin = ScreenUtil.toDP(1)
                }
            }
        }
    }

    /**
     * With the default false, the listener hears the change only through the button's listener,
     * that is, only when the state actually changes. Passing true calls it once more directly.
     */
    fun setChecked(isChecked: Boolean, listenerReaction: Boolean = false) {
        radioButton.isChecked = isChecked
        if (listenerReaction) {
            onCheckChangeListener?.onChanged(isChecked)
        }
    }

    /**
     * Also reached by the isEnabled assignment in initAttrs and by hideError. Only the inner
     * button and the label change, not this layout's own enabled state.
     */
    override fun setEnabled(isEnabled: Boolean) {
        radioButton.isClickable = isEnabled
        radioButton.isEnabled = isEnabled
        if (isEnabled) {
            radioButton.buttonTintList =
                ColorStateList.valueOf(
                    ThemeUtils.getThemeAttrColor(
                        context, R.attr.brand_button_tertiary
                    )
                )
            textView.setTextColor(ThemeUtils.getThemeAttrColor(context, R.attr.primaryTextColor))

        } else {
            textView.setTextColor(ThemeUtils.getThemeAttrColor(context, R.attr.text_tertiary))
            radioButton.buttonTintList =
                ColorStateList.valueOf(
                    ThemeUtils.getThemeAttrColor(
                        context, R.attr.gray_gray_50
                    )
                )
        }
    }

    fun isChecked() = radioButton.isChecked

    fun setOnCheckChangeListener(onCheckChangeListener: OnCheckChangeListener?) {
        this.onCheckChangeListener = onCheckChangeListener
    }
}
