/*
 * Builds a labelled check box on top of BaseComponentView. An inflated box and title go into the
 * base content area, and XML attributes set the enabled, checked, error and title states and the
 * spacer heights. Every change of the inner box, whether from a direct tap or a tap on the title,
 * goes to one optional OnCheckChangeListener. setChecked changes the state without reporting it
 * unless asked to, and showError and hideError swap the box drawable between two preloaded
 * drawables.
 */
package ru.talneren.superdom.presentation.widget.design_system.check_box

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat

import ru.talneren.superdom.R
import ru.talneren.superdom.core.page.ScreenUtil
import ru.talneren.superdom.core.utils.extensions.getThemeColor
import ru.talneren.superdom.presentation.widget.design_system.base.BaseComponentView

private const val BASE_TOP_PADDING = 8
private const val BASE_BOTTOM_PADDING = 8

class CheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseComponentView(context, attrs) {

    private val view = LayoutInflater.from(context).inflate(R.layout.checkbox_item, null)

    interface OnCheckChangeListener {
        fun onChanged(isChecked: Boolean)
    }

    private var checkChangeListener: OnCheckChangeListener? = null

    private val checkBox: AppCompatCheckBox = view.findViewById(R.id.checkBox)
    private val textView: AppCompatTextView = view.findViewById(R.id.textView)

    /**
     * Both drawables are loaded once and reused on every showError and hideError call.
     */
    private val errorDrawable = ResourcesCompat.getDrawable(
        resources, R.drawable.custom_checkbox_error, context.theme
    )

    private val normalDrawable = ResourcesCompat.getDrawable(
        resources, R.drawable.custom_checkbox, context.theme
    )

    init {
        // initView runs first, so the error drawable from attributes is not replaced. No change
        // listener is set yet, so a checked state from attributes is not reported.
        initView()
        initAttrs(attrs)
    }

    private fun initAttrs(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.CheckBox).apply {
            // Assigning isEnabled goes through the overridden setEnabled below, so it changes the
            // inner box and the title colour.
            isEnabled = getBoolean(R.styleable.CheckBox_checkBoxEnabled, true)
            val isChecked = getBoolean(R.styleable.CheckBox_checkBoxChecked, false)
            val isError = getBoolean(R.styleable.CheckBox_checkBoxError, false)
            val title = getString(R.styleable.CheckBox_checkBoxTitle)
            // With a top padding of 12 px and no vertical padding set, both spacers get 12 px.
            // With a vertical padding of 20 px, both get 20 px. A vertical padding equal to the
            // default leaves the top value in place.
            var topPadding = getDimensionPixelSize(R.styleable.CheckBox_checkBoxTopPadding, ScreenUtil.toDP(BASE_TOP_PADDING, isInEditMode))
            // the bottom padding is read but not applied
            getDimensionPixelSize(R.styleable.CheckBox_checkBoxBottomPadding, ScreenUtil.toDP(BASE_BOTTOM_PADDING, isInEditMode))
            val commonPadding = getDimensionPixelSize(R.styleable.CheckBox_checkBoxVerticalPadding, ScreenUtil.toDP(BASE_TOP_PADDING, isInEditMode))

            // a non-default vertical padding overrides the top one; both sides get the same value
            if (commonPadding != ScreenUtil.toDP(BASE_TOP_PADDING, isInEditMode)) {
                topPadding = commonPadding
            }
            setTopPadding(topPadding)
            setBottomPadding(topPadding)

            setTitle(title)
            setChecked(isChecked)
            if (isError) showError()

            // The TypedArray is recycled last because every read above needs it.
            recycle()
        }
    }

    private fun initView() {
        // A tap on the title flips the inner box, so the checked listener below reports it just
        // like a direct tap. A disabled box ignores tapping its title.
        textView.setOnClickListener {
            if (checkBox.isEnabled) {
                checkBox.isChecked = checkBox.isChecked.not()
            }
        }
        checkBox.buttonDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.custom_checkbox,
            context.theme
        )
        // Nothing is reported while checkChangeListener is null, and setChecked relies on this.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            checkChangeListener?.onChanged(isChecked)
        }
        setMainView(view)
    }

    fun showError() {
        checkBox.buttonDrawable = errorDrawable
    }

    fun hideError() {
        checkBox.buttonDrawable = normalDrawable
    }

    fun setCheckChangeListener(checkChangeListener: OnCheckChangeListener?) {
        this.checkChangeListener = checkChangeListener
    }

    fun setTitle(title: String?) {
        textView.text = title
    }

    /**
     * setChecked(true) with a listener set reports nothing. setChecked(true, true) reports true
     * once, even if the box was already checked.
     */
    fun setChecked(isChecked: Boolean, listenerReaction: Boolean = false) {
        // The listener is held back while the box changes, so only listenerReaction reports.
        val listener = checkChangeListener
        checkChangeListener = null
        checkBox.isChecked = isChecked
        checkChangeListener = listener
        if (listenerReaction) checkChangeListener?.onChanged(isChecked)
    }

    /**
     * Only the inner box is enabled or disabled. The title colour comes from the text_primary or
     * text_tertiary theme attribute.
     */
    override fun setEnabled(isEnabled: Boolean) {
        checkBox.isEnabled = isEnabled
        if (isEnabled) {
            textView.setTextColor(context.getThemeColor(R.attr.text_primary))
        } else {
            textView.setTextColor(context.getThemeColor(R.attr.text_tertiary))
        }
    }

    /**
     * The state is read from the inner box, so it reflects taps as well as setChecked calls.
     */
    fun isChecked() = checkBox.isChecked
}
