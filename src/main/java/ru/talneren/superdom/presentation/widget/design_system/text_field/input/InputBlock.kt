/*
 * Provides a single-line labelled input built on BaseComponentView, with a clear button, an error
 * message with an error stroke, input type presets and a calendar hook for dates. Construction
 * runs initAttrs, which already sets input type, paddings and initial text on the inflated views,
 * then initView wires the clear button, label, placeholder and text watcher and passes the view to
 * setMainView. Text changes flow through one watcher that toggles the clear button and forwards
 * non-null text to textChangeListener. The error methods and the errorIsShow flag change together,
 * and a local enabled flag gates the clear button and sets the container's opacity.
 */
package ru.talneren.superdom.presentation.widget.design_system.text_field.input

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.annotation.StringRes
import androidx.annotation.StyleableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import ru.talneren.superdom.R
import ru.talneren.superdom.core.page.ScreenUtil
import ru.talneren.superdom.presentation.widget.design_system.base.BaseComponentView

/**
 * Passed to ScreenUtil.toDP to get both the fallback vertical padding and the value
 * getTopBottomPadding compares against.
 */
private const val DEFAULT_VERTICAL_PADDING = 8
private const val DISABLE_ALPHA = 0.5F
private const val ENABLE_ALPHA = 1.0F

class InputBlock @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseComponentView(context, attrs) {

    /**
     * Inflated with no parent; initView hands it to setMainView.
     */
    private val view = LayoutInflater.from(context).inflate(R.layout.input_block, null)
    val inputField: AppCompatEditText = view.findViewById(R.id.inputField)
    /**
     * Called on every text change once initView has attached the watcher, including programmatic
     * setInputText and clearInputField.
     */
    var textChangeListener: TextChangeListener? = null
    /**
     * Only used in DATE mode, where taps on the field call openCalendar; with no listener set,
     * taps do nothing.
     */
    var actionListener: ActionListener? = null

    private val labelTextView: TextView = view.findViewById(R.id.label)
    private val inputFieldContainer: CardView = view.findViewById(R.id.inputFieldContainer)
    private val clearInputFieldButton: CardView = view.findViewById(R.id.clearInputFieldButton)
    private val errorText: TextView = view.findViewById(talneren.ru.smartservice.R.id.errorText)

    private var isEnable = true
    /**
     * Mirrors whether showError or hideError ran last.
     */
    private var errorIsShow = false
    private var labelText: String? = null
    private var placeholderText: String? = null
    private var inputType: InputType = InputType.TEXT
    private var isRequiredField = false

    init {
        initAttrs(attrs)
        initView()
    }

    fun setLabelText(text: String?) {
        this.labelText = text
        setTextToLabelTextView(this.labelText)
    }

    fun setLabelText(@StringRes resId: Int) {
        this.labelText = resources.getString(resId)
        setTextToLabelTextView(this.labelText)
    }

    fun setInputText(text: String?) {
        this.inputField.setText(text)
    }

    fun setInputText(@StringRes resId: Int) {
        this.inputField.setText(resId)
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        this.inputField.addTextChangedListener(watcher)
    }

    fun filter(inputFilters: Array<InputFilter>) {
        this.inputField.filters = inputFilters
    }

    fun setPlaceholderText(text: String) {
        this.inputField.hint = text
    }

    fun setPlaceholderText(@StringRes resId: Int) {
        this.inputField.setHint(resId)
    }

    fun errorIsShow() = errorIsShow

    fun setRequiredField(isRequiredField: Boolean) {
        this.isRequiredField = isRequiredField
    }

    /**
     * An optional field always passes; a required one passes when it has at least one character,
     * so whitespace-only text counts as filled.
     */
    fun requiredFieldValidate(): Boolean {
        return if (isRequiredField) {
            !this.inputField.text.isNullOrEmpty()
        } else true
    }

    fun getText(): Editable? {
        return this.inputField.text
    }

    fun getTextToString(): String {
        // Null text maps to an empty string, so callers always get a String.
        return this.inputField.text?.toString() ?: ""
    }

    /**
     * Both showError overloads make the message visible, outline the container with
     * input_error_stroke and set the flag errorIsShow returns; hideError undoes all three.
     */
    fun showError(errorMessage: String) {
        errorText.visibility = View.VISIBLE
        errorText.text = errorMessage
        showErrorStroke()
        errorIsShow = true
    }

    fun showError(@StringRes resId: Int) {
        errorText.visibility = View.VISIBLE
        errorText.text = errorText.resources.getString(resId)
        showErrorStroke()
        errorIsShow = true
    }

    override fun setEnabled(enabled: Boolean) {
        isEnable = enabled
        updateInputFieldState()
    }

    override fun isEnabled(): Boolean = isEnable

    private fun updateInputFieldState() {
        inputField.isEnabled = isEnable
        inputFieldContainer.alpha = when {
            isEnable -> ENABLE_ALPHA
            else -> DISABLE_ALPHA
        }
    }

    private fun initView() {
        initClearInputFieldButton()
        initLabelTextView()
        initInputField()
        setMainView(view)
        // Applied last so the enabled flag read from attributes reaches the field and container.
        updateInputFieldState()
    }

    private fun showErrorStroke() {
        inputFieldContainer.foreground =
            context.resources.getDrawable(R.drawable.input_error_stroke)
    }

    fun hideError() {
        errorText.visibility = View.GONE
        inputFieldContainer.foreground = null
        errorIsShow = false
    }

    private fun setTextToInputText(inputText: CharSequence?) {
        this.inputField.setText(inputText)
        // The clear button is toggled here directly because this runs from initAttrs, before
        // initInputField attaches the watcher that normally handles it; for the same reason no
        // text change is reported for the XML text.
        clearInputFieldButtonVisibility(inputText.isNullOrEmpty().not())
    }

    private fun initClearInputFieldButton() {
        clearInputFieldButton.setOnClickListener {
            // Taps while disabled are ignored even though the button may still be visible.
            if (isEnable) {
                clearInputField()
            }
        }
    }

    fun clearInputField() {
        // Clearing goes through the watcher, which hides the clear button and sends "" to
        // textChangeListener.
        this.inputField.text?.clear()
    }

    fun setInputType(inputType: InputType) {
        this.inputType = inputType
        when (inputType) {
            InputType.TEXT -> this.inputField.inputType = EditorInfo.TYPE_CLASS_TEXT
            InputType.PHONE -> this.inputField.inputType = EditorInfo.TYPE_CLASS_PHONE
            InputType.NUMBER -> this.inputField.inputType = EditorInfo.TYPE_CLASS_NUMBER
            InputType.TEXT_EMAIL_ADDRESS -> this.inputField.inputType =
                EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            InputType.NUMBER_DECIMAL -> this.inputField.inputType =
                EditorInfo.TYPE_CLASS_NUMBER or EditorInfo.TYPE_NUMBER_FLAG_DECIMAL

            InputType.DATE -> setInputFieldDateType()
        }
    }

    private fun setInputFieldDateType() {
        // The field is made non-focusable so tapping it does not start text entry; the click is
        // routed to actionListener instead.
        this.inputField.inputType = EditorInfo.TYPE_TEXT_VARIATION_URI
        this.inputField.isFocusable = false
        this.inputField.setOnClickListener {
            actionListener?.openCalendar()
        }
    }

    private fun setTextToLabelTextView(labelText: String?) {
        labelTextView.visibility = if (labelText.isNullOrEmpty()) {
            View.GONE
        } else
            View.VISIBLE
        labelTextView.text = labelText
    }

    private fun initInputField() {
        setTextToPlaceholder(this.placeholderText)
        this.inputField.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty string is not null, so deleting all text still notifies the listener
                // with ""; only a null value is skipped.
                clearInputFieldButtonVisibility(value.isNullOrEmpty().not())
                value?.let {
                    textChangeListener?.onTextChanged(it.toString())
                }
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                //not use
            }

            override fun afterTextChanged(p0: Editable?) {
                // not use
            }

        })
    }

    private fun setTextToPlaceholder(placeholderText: String?) {
        placeholderText?.let {
            this.inputField.hint = it
        }
    }

    private fun initLabelTextView() {
        setTextToLabelTextView(this.labelText)
    }

    private fun clearInputFieldButtonVisibility(isVisibility: Boolean) {
        clearInputFieldButton.visibility = when {
            isVisibility -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun initAttrs(attrs: AttributeSet?) {
        // Called before initView, so setters used here act on views that have no watcher or label
        // setup yet.
        val typedAttribute = getContext().obtainStyledAttributes(attrs, R.styleable.InputBlock)

        this.placeholderText = typedAttribute.getString(R.styleable.InputBlock_ibPlaceholderText)
        this.labelText = typedAttribute.getString(R.styleable.InputBlock_ibLabelText)
        this.isEnable = typedAttribute.getBoolean(R.styleable.InputBlock_ibIsEnable, true)
        this.isRequiredField = typedAttribute.getBoolean(R.styleable.InputBlock_ibIsRequired, false)
        // An ibInputType value outside 0–5 makes InputType.fromInt throw, so the view cannot be
        // constructed.
        setInputType(
            inputType = InputType.fromInt(
                typedAttribute.getInt(
                    R.styleable.InputBlock_ibInputType,
                    InputType.TEXT.value
                )
            )
        )

        val defaultPadding = typedAttribute.getDimensionPixelSize(
            R.styleable.InputBlock_ibDefaultVerticalPadding,
            ScreenUtil.toDP(DEFAULT_VERTICAL_PADDING, this.isInEditMode)
        )

        // With ibDefaultVerticalPadding left unset, ibTopPadding and ibBottomPadding apply; with
        // it set to a different size, both sides take that size and the separate attributes are
        // ignored.
        setTopPadding(
            getTopBottomPadding(
                padding = defaultPadding,
                typedArray = typedAttribute,
                topOrBottomResId = R.styleable.InputBlock_ibTopPadding
            )
        )
        setBottomPadding(
            getTopBottomPadding(
                padding = defaultPadding,
                typedArray = typedAttribute,
                topOrBottomResId = R.styleable.InputBlock_ibBottomPadding
            )
        )
        setTextToInputText(typedAttribute.getText(R.styleable.InputBlock_ibInputText))
        typedAttribute.recycle()
    }

    // A separate top/bottom padding applies only while the common vertical padding is left at its default
    private fun getTopBottomPadding(
        @Dimension padding: Int,
        typedArray: TypedArray,
        @StyleableRes topOrBottomResId: Int
    ): Int {
        // Recomputed the same way as the fallback in initAttrs, so an explicitly set common
        // padding equal to the default also counts as unset.
        val defaultPadding: Int = ScreenUtil.toDP(DEFAULT_VERTICAL_PADDING, this.isInEditMode)
        return when (padding == defaultPadding) {
            true -> typedArray.getDimensionPixelSize(topOrBottomResId, defaultPadding)
            false -> padding
        }
    }

    enum class InputType(val value: Int) {
        TEXT(0),
        PHONE(1),
        NUMBER(2),
        TEXT_EMAIL_ADDRESS(3),
        NUMBER_DECIMAL(4),
        DATE(5);

        companion object {
            /**
             * Scans the constants for the code and throws NoSuchElementException when none has it.
             */
            fun fromInt(value: Int) = values().first { it.value == value }
        }
    }

    fun interface TextChangeListener {

        fun onTextChanged(text: String)

    }

    fun interface ActionListener {

        fun openCalendar()

    }

}
