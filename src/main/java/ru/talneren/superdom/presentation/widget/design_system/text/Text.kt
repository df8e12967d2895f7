/*
 * Builds a two-line text component: a title and a subtitle TextView, inflated from one layout and
 * configured in parallel. The init block reads XML attributes through initAttrs, which pushes each
 * value through the same public setters that callers use later. It then hands the inflated view to
 * setMainView. Each setter writes straight to one of the two TextViews, so a runtime call simply
 * overwrites what XML set. Null or empty text hides the matching line.
 */
package ru.talneren.superdom.presentation.widget.design_system.text

import android.content.Context
import android.text.TextUtils
import android.text.method.MovementMethod
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.ThemeUtils
import ru.talneren.superdom.R
import ru.talneren.superdom.core.page.ScreenUtil
import ru.talneren.superdom.presentation.widget.design_system.base.BaseComponentView
import ru.talneren.superdom.presentation.widget.design_system.text.common.TextAutoLink
import ru.talneren.superdom.presentation.widget.design_system.text.common.TextEllipsize
import ru.talneren.superdom.presentation.widget.design_system.text.common.TextStyle

/**
 * The raw padding and margin values here are passed through ScreenUtil.toDP before use. They serve
 * both as attribute fallbacks and as the reference for detecting an explicit vertical padding.
 */
private const val BASE_TOP_PADDING = 8

private const val BASE_BOTTOM_PADDING = 8

private const val LINKIFY_NONE = 0

private const val BASE_INNER_MARGIN = 4

class Text @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseComponentView(context, attrs) {

    /**
     * Inflated without a parent. The children keep the layout params of their own parent inside
     * R.layout.text, and setInnerMargin depends on those params.
     */
    private val view: View = LayoutInflater.from(context)
        .inflate(R.layout.text, null)
    private val titleText: TextView = view.findViewById(R.id.titleText)
    private val subtitleText: TextView = view.findViewById(R.id.subtitleText)

    /**
     * Runs after the property initializers above, so both TextViews already exist when initAttrs
     * calls the setters.
     */
    init {
        initAttrs(attrs)
        initView()
    }

    private fun initAttrs(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Text)

        // Both lines read the same Text_textAlignment attribute, so one XML value aligns title and
        // subtitle alike. The fallback TEXT_ALIGNMENT_GRAVITY defers to the view's gravity.
        setTitleTextAlignment(typedArray.getInt(R.styleable.Text_textAlignment, TEXT_ALIGNMENT_GRAVITY))
        setSubtitleTextAlignment(typedArray.getInt(R.styleable.Text_textAlignment, TEXT_ALIGNMENT_GRAVITY))
        // Auto-link masks are set before the text below, because TextView applies the mask when
        // text is assigned.
        setTitleTextAutoLink(TextAutoLink.fromInt(typedArray.getInt(R.styleable.Text_textTitleTextAutoLink, TextAutoLink.NONE.value)))
        setSubTitleTextAutoLink(TextAutoLink.fromInt(typedArray.getInt(R.styleable.Text_textSubtitleTextAutoLink, TextAutoLink.NONE.value)))
        // getString returns null when the attribute is absent, and setTitleText turns that into a
        // hidden title.
        setTitleText(typedArray.getString(R.styleable.Text_textTitleText))
        setSubtitleText(typedArray.getString(R.styleable.Text_textSubtitleText))
        // Styles are applied before the colors further down, so the attribute or theme color wins
        // over any color the text appearance carries.
        setTitleTextStyle(TextStyle.fromInt(typedArray.getInt(R.styleable.Text_textTitleTextStyle, TextStyle.REGULAR_TEXT.value)))
        setSubTitleTextStyle(TextStyle.fromInt(typedArray.getInt(R.styleable.Text_textSubtitleTextStyle, TextStyle.REGULAR_TEXT.value)))
        // A fallback of Int.MAX_VALUE leaves the line count effectively unlimited.
        setTitleTextMaxLines(typedArray.getInt(R.styleable.Text_textTitleMaxLines, Int.MAX_VALUE))
        setSubtitleTextMaxLines(typedArray.getInt(R.styleable.Text_textSubtitleMaxLines, Int.MAX_VALUE))
        setTitleTextEllipsize(TextEllipsize.fromInt(typedArray.getInt(R.styleable.Text_textTitleTextEllipsize, TextEllipsize.MARQUEE.value)))
        setSubtitleTextEllipsize(TextEllipsize.fromInt(typedArray.getInt(R.styleable.Text_textSubtitleTextEllipsize, TextEllipsize.MARQUEE.value)))
        // Without an explicit color, both lines use the theme's primaryTextColor.
        setTitleTextColor(typedArray.getColor(R.styleable.Text_textTitleTextColor, ThemeUtils.getThemeAttrColor(context, R.attr.primaryTextColor)))
        setSubtitleTextColor(typedArray.getColor(R.styleable.Text_textSubtitleTextColor, ThemeUtils.getThemeAttrColor(context, R.attr.primaryTextColor)))
        // The fallback of 4 is converted like the paddings below.
        setInnerMargin(typedArray.getDimensionPixelSize(R.styleable.Text_textInnerMargin, ScreenUtil.toDP(BASE_INNER_MARGIN, isInEditMode)))

        val baseTopPadding = ScreenUtil.toDP(BASE_TOP_PADDING, isInEditMode)
        val baseBottomPadding = ScreenUtil.toDP(BASE_BOTTOM_PADDING, isInEditMode)

        var topPadding = typedArray.getDimensionPixelSize(R.styleable.Text_textTopPadding, baseTopPadding)

        var bottomPadding = typedArray.getDimensionPixelSize(R.styleable.Text_textBottomPadding, baseBottomPadding)
        // The vertical padding uses the base bottom padding as its own fallback, so an unset
        // attribute compares equal to it below.
        val verticalPadding = typedArray.getDimensionPixelSize(R.styleable.Text_textVerticalPadding, baseBottomPadding)

        // An explicit vertical padding overrides both top and bottom padding
        if (verticalPadding != baseBottomPadding) {
            // For example, textVerticalPadding of 16px with textTopPadding of 4px gives 16px top
            // and bottom. A vertical value equal to the converted base of 8 counts as unset and
            // leaves the separate paddings in place.
            topPadding = verticalPadding
            bottomPadding = verticalPadding
        }

        setTopPadding(topPadding)
        setBottomPadding(bottomPadding)

        // Recycled only after every attribute has been read; the array must not be read after this
        // call.
        typedArray.recycle()
    }

    /**
     * Called last in init, after every attribute has already been applied to the inflated
     * TextViews.
     */
    private fun initView() {
        setMainView(view)
    }

    fun setTitleTextMaxLines(maxLines: Int) {
        titleText.maxLines = maxLines
    }

    fun setSubtitleTextMaxLines(maxLines: Int) {
        subtitleText.maxLines = maxLines
    }

    /**
     * A mask changed here affects text assigned afterwards; text already shown is not relinked
     * until it is set again.
     */
    fun setTitleTextAutoLink(autoLink: TextAutoLink) {
        setTextAutoLink(titleText, autoLink)
    }

    fun setSubTitleTextAutoLink(autoLink: TextAutoLink) {
        setTextAutoLink(subtitleText, autoLink)
    }

    /**
     * Maps each TextAutoLink value to one Linkify mask. NONE resets the mask to 0, which turns
     * auto-linking off, and ALL passes Linkify.ALL.
     */
    private fun setTextAutoLink(textView: TextView, autoLink: TextAutoLink) {
        when (autoLink) {
            TextAutoLink.NONE -> textView.autoLinkMask = LINKIFY_NONE
            TextAutoLink.WEB -> textView.autoLinkMask = Linkify.WEB_URLS
            TextAutoLink.EMAIL -> textView.autoLinkMask = Linkify.EMAIL_ADDRESSES
            TextAutoLink.PHONE -> textView.autoLinkMask = Linkify.PHONE_NUMBERS
            TextAutoLink.ALL -> textView.autoLinkMask = Linkify.ALL
        }
    }

    /**
     * Translates the XML-facing enum into TextUtils.TruncateAt and delegates to the overload
     * below; for example, TextEllipsize.END becomes TruncateAt.END.
     */
    fun setTitleTextEllipsize(ellipsizeType: TextEllipsize) {
        when (ellipsizeType) {
            TextEllipsize.START -> setTitleTextEllipsize(TextUtils.TruncateAt.START)
            TextEllipsize.END -> setTitleTextEllipsize(TextUtils.TruncateAt.END)
            TextEllipsize.MARQUEE -> setTitleTextEllipsize(TextUtils.TruncateAt.MARQUEE)
            TextEllipsize.MIDDLE -> setTitleTextEllipsize(TextUtils.TruncateAt.MIDDLE)
        }
    }

    /**
     * For callers that already hold a TruncateAt. The ellipsis only appears once maxLines or the
     * width actually cuts the text.
     */
    fun setTitleTextEllipsize(ellipsizeType: TextUtils.TruncateAt) {
        titleText.ellipsize = ellipsizeType
    }

    /**
     * Same mapping as the title variant, applied to the subtitle.
     */
    fun setSubtitleTextEllipsize(ellipsizeType: TextEllipsize) {
        when (ellipsizeType) {
            TextEllipsize.START -> setSubtitleTextEllipsize(TextUtils.TruncateAt.START)
            TextEllipsize.END -> setSubtitleTextEllipsize(TextUtils.TruncateAt.END)
            TextEllipsize.MARQUEE -> setSubtitleTextEllipsize(TextUtils.TruncateAt.MARQUEE)
            TextEllipsize.MIDDLE -> setSubtitleTextEllipsize(TextUtils.TruncateAt.MIDDLE)
        }
    }

    fun setSubtitleTextEllipsize(ellipsizeType: TextUtils.TruncateAt) {
        subtitleText.ellipsize = ellipsizeType
    }

    /**
     * Expects a View.TEXT_ALIGNMENT_* constant such as TEXT_ALIGNMENT_CENTER.
     */
    fun setTitleTextAlignment(textAlignment: Int) {
        titleText.textAlignment = textAlignment
    }

    fun setSubtitleTextAlignment(textAlignment: Int) {
        subtitleText.textAlignment = textAlignment
    }

    /**
     * Resolves the string resource and reuses the CharSequence overload, so an empty string
     * resource also hides the title.
     */
    fun setTitleText(@StringRes resourceId: Int) {
        setTitleText(resources.getString(resourceId))
    }

    fun setSubtitleText(@StringRes resourceId: Int) {
        setSubtitleText(resources.getString(resourceId))
    }

    /**
     * Null or empty text sets the title GONE without clearing its old text. Non-empty text makes
     * it VISIBLE again and replaces the text.
     */
    fun setTitleText(text: CharSequence?) {
        if (text == null || text.isEmpty()) {
            titleText.visibility = GONE
        } else {
            titleText.visibility = VISIBLE
            titleText.text = text
        }
    }

    /**
     * Same rule as setTitleText, for the subtitle. While the subtitle is GONE, its top inner
     * margin adds no space.
     */
    fun setSubtitleText(text: CharSequence?) {
        if (text == null || text.isEmpty()) {
            subtitleText.visibility = GONE
        } else {
            subtitleText.visibility = VISIBLE
            subtitleText.text = text
        }
    }

    /**
     * Lets callers install, for example, LinkMovementMethod so that links in the title react to
     * taps.
     */
    fun setTitleTextMovementMethod(movementMethod: MovementMethod) {
        titleText.movementMethod = movementMethod
    }

    fun setSubtitleTextMovementMethod(movementMethod: MovementMethod) {
        subtitleText.movementMethod = movementMethod
    }

    /**
     * Overrides any color the current text style applied; a later style change can replace it
     * again.
     */
    fun setTitleTextColor(@ColorInt color: Int) {
        titleText.setTextColor(color)
    }

    fun setSubtitleTextColor(@ColorInt color: Int) {
        subtitleText.setTextColor(color)
    }

    /**
     * Replaces the whole text appearance, including size and, if the style defines one, color.
     * Call setTitleTextColor afterwards to keep a custom color.
     */
    fun setTitleTextStyle(textStyle: TextStyle) {
        applyTextStyle(titleText, textStyle)
    }

    fun setSubTitleTextStyle(textStyle: TextStyle) {
        applyTextStyle(subtitleText, textStyle)
    }

    /**
     * Sets the gap above the subtitle as its top margin. The cast assumes the subtitle's parent in
     * R.layout.text is a LinearLayout. Reassigning layoutParams makes the view lay out again with
     * the new margin.
     */
    fun setInnerMargin(innerMargin: Int) {
        val layoutParams = subtitleText.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = innerMargin
        subtitleText.layoutParams = layoutParams
    }

    @Suppress("DEPRECATION")
    private fun applyTextStyle(textView: TextView, textStyle: TextStyle) {
        // Each TextStyle value selects the Typography style of matching weight and name; for
        // example, BOLD_CAPTION1 applies Typography_Bold_Caption1.
        when (textStyle) {
            TextStyle.REGULAR_TITLE -> textView.setTextAppearance(R.style.Typography_Regular_Title)
            TextStyle.REGULAR_TITLE2 -> textView.setTextAppearance(R.style.Typography_Regular_Title2)
            TextStyle.REGULAR_TITLE3 -> textView.setTextAppearance(R.style.Typography_Regular_Title3)
            TextStyle.REGULAR_HEADLINE -> textView.setTextAppearance(R.style.Typography_Regular_Headline)
            TextStyle.REGULAR_BUTTON -> textView.setTextAppearance(R.style.Typography_Regular_Button)
            TextStyle.REGULAR_NAV_TEXT -> textView.setTextAppearance(R.style.Typography_Regular_NavText)
            TextStyle.REGULAR_TEXT -> textView.setTextAppearance(R.style.Typography_Regular_Text)
            TextStyle.REGULAR_SUBHEADLINE -> textView.setTextAppearance(R.style.Typography_Regular_Subheadline)
            TextStyle.REGULAR_TEXT_SMALL -> textView.setTextAppearance(R.style.Typography_Regular_TextSmall)
            TextStyle.REGULAR_FOOTNOTE -> textView.setTextAppearance(R.style.Typography_Regular_Footnote)
            TextStyle.REGULAR_CAPTION1 -> textView.setTextAppearance(R.style.Typography_Regular_Caption1)
            TextStyle.REGULAR_CAPTION2 -> textView.setTextAppearance(R.style.Typography_Regular_Caption2)
            TextStyle.BOLD_TITLE -> textView.setTextAppearance(R.style.Typography_Bold_Title)
            TextStyle.BOLD_TITLE2 -> textView.setTextAppearance(R.style.Typography_Bold_Title2)
            TextStyle.BOLD_TITLE3 -> textView.setTextAppearance(R.style.Typography_Bold_Title3)
            TextStyle.BOLD_HEADLINE -> textView.setTextAppearance(R.style.Typography_Bold_Headline)
            TextStyle.BOLD_BUTTON -> textView.setTextAppearance(R.style.Typography_Bold_Button)
            TextStyle.BOLD_NAV_TEXT -> textView.setTextAppearance(R.style.Typography_Bold_NavText)
            TextStyle.BOLD_TEXT -> textView.setTextAppearance(R.style.Typography_Bold_Text)
            TextStyle.BOLD_SUBHEADLINE -> textView.setTextAppearance(R.style.Typography_Bold_Subheadline)
            TextStyle.BOLD_TEXT_SMALL -> textView.setTextAppearance(R.style.Typography_Bold_TextSmall)
            TextStyle.BOLD_FOOTNOTE -> textView.setTextAppearance(R.style.Typography_Bold_Footnote)
            TextStyle.BOLD_CAPTION1 -> textView.setTextAppearance(R.style.Typography_Bold_Caption1)
            TextStyle.BOLD_CAPTION2 -> textView.setTextAppearance(R.style.Typography_Bold_Caption2)
        }
    }
}
