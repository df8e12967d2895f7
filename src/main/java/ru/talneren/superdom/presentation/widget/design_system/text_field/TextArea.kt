/*
 * Builds a labelled multi-line text input from the text_area layout, with a live character counter
 * below it. Construction reads XML attributes into fields first and only then applies them to the
 * inflated views and attaches the view, so reversing the two steps would show the defaults instead
 * of the attributes. A text watcher keeps the counter in step with the text, and a length filter
 * caps input at the limit. Enabled state lives in a local flag that drives both the field and the
 * container's opacity.
 */
package ru.talneren.superdom.presentation.widget.design_system.text_field

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.talneren.superdom.R
import ru.talneren.superdom.core.page.ScreenUtil

class TextArea @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Inflated against this layout but not attached; initView adds it once its children are
     * configured.
     */
    private val view = LayoutInflater.from(context).inflate(
        R.layout.text_area,
        this,
        false
    )

    private var inputCountSymbol: Int = 0
    private val labelTextView: TextView = view.findViewById(R.id.label)
    private val inputCountSymbolTextView: TextView = view.findViewById(R.id.inputCountSymbol)
    private val textAreaInputFieldContainer: CardView =
        view.findViewById(R.id.textAreaInputFieldContainer)
    private val textAreaInputField: AppCompatEditText = view.findViewById(R.id.textAreaInputField)
    private var labelText: String? = null
    private var placeHolderText: String? = null
    private var isEnable: Boolean = true
    private var inputCountSymbolLimit: Int = 600
    private var minInputFieldHeight: Int = 250
    private var maxInputFieldHeight: Int = 250

    init {
        initAttrs(attrs)
        initView()
    }

    val textAreaText: String
        get() = textAreaInputField.text.toString()

    fun setLabelText(text: String) {
        this.labelText = text
        setTextToLabelTextView(text)
    }

    fun setLabelText(@StringRes resId: Int) {
        this.labelText = context.resources.getString(resId)
        setTextToLabelTextView(this.labelText)
    }

    fun setPlaceholderText(text: String) {
        this.placeHolderText = text
        setTextToPlaceholder(this.placeHolderText)
    }

    fun setPlaceholderText(@StringRes resId: Int) {
        this.placeHolderText = context.resources.getString(resId)
        setTextToPlaceholder(this.placeHolderText)
    }

    /**
     * Answers from the local flag, so it matches whatever setEnabled last stored.
     */
    override fun isEnabled(): Boolean {
        return isEnable
    }

    override fun setEnabled(enabled: Boolean) {
        this.isEnable = enabled
        updateInputFieldState()
    }

    private fun updateInputFieldState() {
        textAreaInputField.isEnabled = isEnable
        // A disabled field is also shown at half opacity on its container.
        textAreaInputFieldContainer.alpha = when {
            isEnable -> 1f
            else -> 0.5f
        }
    }

    private fun setTextToLabelTextView(labelText: String?) {
        // A null or empty label makes the label view GONE, so it takes no space in the layout.
        labelTextView.visibility = if (labelText.isNullOrEmpty()) View.GONE else View.VISIBLE
        labelTextView.text = labelText
    }

    private fun setTextToPlaceholder(placeholderText: String?) {
        // A null placeholder leaves any hint already set in the layout untouched.
        placeholderText?.let {
            textAreaInputField.hint = it
        }
    }

    private fun initView() {
        initLabelTextView()
        initTextAreaInputField()
        addView(view)
    }

    private fun initLabelTextView() {
        setTextToLabelTextView(this.labelText)
    }

    private fun initTextAreaInputField() {
        textAreaInputField.maxHeight = this.maxInputFieldHeight
        textAreaInputField.minHeight = this.minInputFieldHeight
        // Text beyond the limit is cut by the filter; the limit is read once here, after initAttrs
        // has set it, so the counter's right side and the real cap agree.
        textAreaInputField.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(inputCountSymbolLimit));
        setTextToPlaceholder(this.placeHolderText)
        textAreaInputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                inputCountSymbol = text?.length ?: 0
                setInputCountSymbol(inputCountSymbol)
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })
        // Draws the initial counter, because the watcher only fires on later changes.
        setInputCountSymbol(inputCountSymbol)
        updateInputFieldState()
    }

    private fun setInputCountSymbol(inputCountSymbol: Int) {
        val slash: String = inputCountSymbolTextView.resources.getString(R.string.slash_separator)
        // With the default limit and 12 characters typed this reads "12", the slash_separator
        // string and "600", separated by spaces.
        inputCountSymbolTextView.text = "$inputCountSymbol $slash $inputCountSymbolLimit"
    }

    private fun initAttrs(attrs: AttributeSet?) {
        val typedAttribute = context.obtainStyledAttributes(attrs, R.styleable.TextArea)
        labelText = typedAttribute.getString(R.styleable.TextArea_labelText)
        placeHolderText = typedAttribute.getString(R.styleable.TextArea_placeholderText)
        inputCountSymbolLimit =
            typedAttribute.getInt(R.styleable.TextArea_inputCountSymbolLimit, 600)
        isEnable = typedAttribute.getBoolean(R.styleable.TextArea_isEnable, true)
        // The height fallbacks come from ScreenUtil.toDP(250), not from the raw 250 field
        // initialisers.
        minInputFieldHeight = typedAttribute.getDimensionPixelSize(
            R.styleable.TextArea_minInputFieldHeight,
            ScreenUtil.toDP(250)
        )
        maxInputFieldHeight = typedAttribute.getDimensionPixelSize(
            R.styleable.TextArea_maxInputFieldHeight,
            ScreenUtil.toDP(250)
        )
        // The typed array must be recycled after all reads; nothing may read from it past this
        // point.
        typedAttribute.recycle()
    }
}
