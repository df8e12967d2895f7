/*
 * Builds a reusable list row with a two-line text block, an optional left icon inside a card, an
 * optional counter badge and an optional right icon, all from one inflated layout. During
 * construction every XML attribute, or its default, is passed through the same public setters that
 * callers use later, and then the inflated tree is handed to the base class with setMainView. Each
 * part hides itself when given empty input: a null or 0 resource id, an empty string or URL, or a
 * zero count. Some setters depend on call order, because margin setters overwrite vertical padding
 * and the circle rounding reads the icon size already set.
 */
package ru.talneren.superdom.presentation.widget.design_system.row

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import ru.talneren.superdom.R
import ru.talneren.superdom.core.page.ScreenUtil
import ru.talneren.superdom.core.utils.extensions.getColorFromAttr
import ru.talneren.superdom.presentation.widget.design_system.base.BaseComponentView
import ru.talneren.superdom.presentation.widget.design_system.text.Text
import ru.talneren.superdom.presentation.widget.design_system.text.common.TextAutoLink
import ru.talneren.superdom.presentation.widget.design_system.text.common.TextStyle

/**
 * Компонент для отображения данных типа Текст + ЛевыйЗначок + Счетчик + ПравыйЗначок
 * */
class Row @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseComponentView(context, attrs) {

    /**
     * Sizes are converted from dp once, at construction.
     */
    private var tinyIconSize: Int = ScreenUtil.toDP(TINY_ICON_SIZE, isInEditMode)
    private var smallIconSize: Int = ScreenUtil.toDP(SMALL_ICON_SIZE, isInEditMode)
    private var mediumIconSize: Int = ScreenUtil.toDP(MEDIUM_ICON_SIZE, isInEditMode)
    private var bigIconSize: Int = ScreenUtil.toDP(BIG_ICON_SIZE, isInEditMode)
    /**
     * Zero needs no dp conversion, so the square radius is kept as a raw float, unlike the rounded
     * radius below.
     */
    private var squareCornerRadius: Float = SQUARE_CORNER_RADIUS
    private var roundedCornerRadius: Float = ScreenUtil.toDP(ROUNDED_CORNER_RADIUS, isInEditMode)

    /**
     * Inflating with a null parent means the layout's root is built without a parent, so layout_*
     * attributes on its root element are not applied; the tree is attached later through
     * setMainView.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.row, null)

    /**
     * rowIcon and leftIcon both look up R.id.leftIcon, so they are the same ImageView: images are
     * set through rowIcon and tint through leftIcon.
     */
    private val rowIcon = view.findViewById<ImageView>(R.id.leftIcon)
    private val rowText = view.findViewById<Text>(R.id.rowText)
    private val counterText = view.findViewById<TextView>(R.id.counterText)
    private val counterCard = view.findViewById<CardView>(R.id.counter)
    private val rightIcon = view.findViewById<ImageView>(R.id.rightIcon)
    private val leftIcon = view.findViewById<ImageView>(R.id.leftIcon)
    private val rootLayout = view.findViewById<RelativeLayout>(R.id.rootLayout)
    private val leftIconCard = view.findViewById<CardView>(R.id.leftIconCard)

    /**
     * This must stay after the view lookups above, because initAttrs calls setters that use those
     * fields; declared properties and init blocks run in source order.
     */
    init {
        initAttrs(attrs)
        initView()
    }

    private var iconSize: RightIconSize = RightIconSize.SMALL

    /**
     * Установка параметров из атрибутов разметки (или значений по умолчанию)
     * */
    private fun initAttrs(attrs: AttributeSet?) {
        // Passing a null attrs is allowed, in which case every read below falls back to its
        // default value.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.Row,
        )

        setTitleTextAutoLink(
            TextAutoLink.fromInt(
                typedArray.getInt(
                    R.styleable.Row_rowTitleTextAutoLink,
                    TextAutoLink.NONE.value
                )
            )
        )
        setSubTitleTextAutoLink(
            TextAutoLink.fromInt(
                typedArray.getInt(
                    R.styleable.Row_rowSubTitleTextAutoLink,
                    TextAutoLink.NONE.value
                )
            )
        )
        // This calls the overridden setClickable, so the flag lands on rootLayout rather than on
        // the Row itself.
        setClickable(
            typedArray.getBoolean(
                R.styleable.Row_rowIsClickable,
                false
            )
        )
        setRightIconSize(
            RightIconSize.fromInt(
                typedArray.getInt(
                    R.styleable.Row_rowRightIconSize,
                    RightIconSize.SMALL.value
                )
            )
        )
        // The left icon size must be applied before the round type, because CIRCLE derives its
        // radius from the card width set here.
        setLeftIconSize(
            LeftIconSize.fromInt(
                typedArray.getInt(
                    R.styleable.Row_rowLeftIconSize,
                    LeftIconSize.SMALL.value
                )
            )
        )
        setLeftIconRoundType(
            IconRoundType.fromInt(
                typedArray.getInt(
                    R.styleable.Row_rowLeftIconRoundType,
                    IconRoundType.ROUNDED.value
                )
            )
        )
        setTitleText(typedArray.getString(R.styleable.Row_rowTitleText))
        setSubtitleText(typedArray.getString(R.styleable.Row_rowSubTitleText))
        // A missing attribute yields resource id 0, which setLeftIcon treats as "no icon" and
        // hides the card; the same applies to the right icon.
        setLeftIcon(typedArray.getResourceId(R.styleable.Row_rowLeftIcon, BASE_EMPTY_VALUE))
        setRightIcon(typedArray.getResourceId(R.styleable.Row_rowRightIcon, BASE_EMPTY_VALUE))
        // A missing counter attribute gives null, which hides the counter card.
        setCounter(typedArray.getString(R.styleable.Row_rowCounter))
        setTitleTextColor(
            typedArray.getColor(
                R.styleable.Row_rowTitleTextColor,
                getColorFromAttr(context, R.attr.text_primary)
            )
        )
        setSubTitleTextColor(
            typedArray.getColor(
                R.styleable.Row_rowSubTitleTextColor,
                getColorFromAttr(context, R.attr.text_tertiary)
            )
        )

        setTitleTextStyle(
            TextStyle.fromInt(
                typedArray.getInt(
                    R.styleable.Row_rowTitleStyle,
                    TextStyle.BOLD_TEXT.value
                )
            )
        )
        setSubTitleTextStyle(
            TextStyle.fromInt(
                typedArray.getInt(
                    R.styleable.Row_rowSubTitleTextStyle,
                    TextStyle.REGULAR_TEXT_SMALL.value
                )
            )
        )

        // Margins are read in pixels, and 0 stands for "not set".
        var startMargin = typedArray.getDimensionPixelSize(
            R.styleable.Row_rowMarginStart,
            BASE_EMPTY_VALUE
        )
        var endMargin = typedArray.getDimensionPixelSize(
            R.styleable.Row_rowMarginEnd, BASE_EMPTY_VALUE
        )

        val horizontalMargin = typedArray.getDimensionPixelSize(
            R.styleable.Row_rowmarginHorizontal, BASE_EMPTY_VALUE
        )

        // A non-zero horizontal margin overrides both sides: with start 8px, end 4px and
        // horizontal 16px, both become 16px. An explicit horizontal value of 0 cannot be told
        // apart from an absent one, so the separate values are kept.
        if (horizontalMargin != BASE_EMPTY_VALUE) {
            startMargin = horizontalMargin
            endMargin = horizontalMargin
        }

        // Each margin setter keeps the opposite side's current padding, so these two calls
        // together set both sides; both also reset rootLayout's top and bottom padding to 0.
        setStartMargin(startMargin)
        setEndMargin(endMargin)

        setRightIconTint(
            typedArray.getColor(
                R.styleable.Row_rowRightIconTint,
                getColorFromAttr(context, R.attr.gray_gray_50)
            )
        )

        // The default is 0, so without the attribute setLeftIconTint returns early and the icon
        // keeps its own colors.
        setLeftIconTint(typedArray.getColor(R.styleable.Row_rowLeftIconTint, BASE_EMPTY_VALUE))

        var topPadding = typedArray.getDimensionPixelSize(
            R.styleable.Row_rowTopPadding, ScreenUtil.toDP(
                BASE_TOP_PADDING, isInEditMode
            )
        )

        var bottomPadding = typedArray.getDimensionPixelSize(
            R.styleable.Row_rowBottomPadding, ScreenUtil.toDP(
                BASE_BOTTOM_PADDING, isInEditMode
            )
        )

        // The vertical padding defaults to the same 12dp value as the top padding, so that value
        // doubles as the "not set" marker.
        val verticalPadding = typedArray.getDimensionPixelSize(
            R.styleable.Row_rowVerticalPading,
            ScreenUtil.toDP(BASE_TOP_PADDING, isInEditMode)
        )

        // Only a value different from the 12dp default overrides both sides: 8dp gives top and
        // bottom 8dp. A vertical value explicitly equal to 12dp leaves any separate top and bottom
        // values as they are.
        if (verticalPadding != ScreenUtil.toDP(BASE_TOP_PADDING, isInEditMode)) {
            topPadding = verticalPadding
            bottomPadding = verticalPadding
        }

        // Vertical padding is applied after the margin setters, which zero rootLayout's vertical
        // padding.
        setTopPadding(topPadding)
        setBottomPadding(bottomPadding)

        // Recycling must come after the last read; the TypedArray cannot be used afterwards.
        typedArray.recycle()
    }

    private fun initView() {
        setMainView(view)
    }

    /**
     * Установка левого отступа
     * @param marginStart отступ в пикселях
     * */
    fun setStartMargin(marginStart: Int) {
        // The top and bottom padding are forced to 0, so any vertical padding on rootLayout must
        // be reapplied after this call.
        this.rootLayout.setPadding(
            marginStart,
            BASE_EMPTY_VALUE,
            this.rootLayout.paddingEnd,
            BASE_EMPTY_VALUE
        )
    }

    /**
     * Установка правого отступа
     * @param marginEnd отступ в пикселях
     * */
    fun setEndMargin(marginEnd: Int) {
        this.rootLayout.setPadding(
            this.rootLayout.paddingStart,
            BASE_EMPTY_VALUE,
            marginEnd,
            BASE_EMPTY_VALUE
        )
    }

    /**
     * Установка отступа
     * @param margin отступ с обоих сторон в пикселях
     * */
    fun setHorizontalMargin(margin: Int) {
        // Like the single-side setters, this also clears rootLayout's top and bottom padding.
        this.rootLayout.setPadding(
            margin,
            BASE_EMPTY_VALUE,
            margin,
            BASE_EMPTY_VALUE
        )
    }

    /**
     * Установка типа автоссылки для заголовка
     * @param autoLink тип автоссылки
     * */
    fun setTitleTextAutoLink(autoLink: TextAutoLink) {
        rowText.setTitleTextAutoLink(autoLink)
    }

    /**
     * Установка типа автоссылки для под.заголовка
     * @param autoLink тип автоссылки
     * */
    fun setSubTitleTextAutoLink(autoLink: TextAutoLink) {
        rowText.setSubTitleTextAutoLink(autoLink)
    }

    /**
     * Установка текста заголовка
     * @param resourceId id ресурса
     * */
    fun setTitleText(@StringRes resourceId: Int) {
        // An invalid resource id makes getString throw Resources.NotFoundException rather than
        // clearing the title.
        setTitleText(resources.getString(resourceId))
    }

    /**
     * Установка текста заголовка
     * @param title строка
     * */
    fun setTitleText(title: String?) {
        rowText.setTitleText(title)
    }

    /**
     * Установка текста под.заголовка
     * @param resourceId id ресурса
     * */
    fun setSubtitleText(@StringRes resourceId: Int) {
        setSubtitleText(resources.getString(resourceId))
    }

    /**
     * Установка текста под.заголовка
     * @param subTitle строка
     * */
    fun setSubtitleText(subTitle: String?) {
        rowText.setSubtitleText(subTitle)
    }

    /**
     * Установка вертикальных отступов
     * @param padding отступ в пикселях
     * */
    private fun setVerticalPadding(padding: Int) {
        // This keeps the current left and right padding and applies the same value to top and
        // bottom.
        this.rootLayout.setPadding(
            this.rootLayout.paddingLeft,
            padding,
            this.rootLayout.paddingRight,
            padding
        )
    }

    /**
     * Установка левого значка
     * @param url ссылка на значок
     * */
    fun setLeftIcon(url: String) {
        if (url.isEmpty()) {
            leftIconCard.visibility = GONE
        } else {
            leftIconCard.visibility = VISIBLE
            // The card becomes visible at once, while Glide fills rowIcon asynchronously once the
            // image is loaded.
            Glide.with(context).load(url).into(rowIcon)
        }
    }

    /**
     * Установка левого значка
     * @param drawable resource id ресурса
     * */
    fun setLeftIcon(@DrawableRes drawable: Int?) {
        // Null and 0 both mean "no icon"; any other id is resolved to a Drawable and shown through
        // the Drawable overload.
        if (drawable == null || drawable == BASE_EMPTY_VALUE) {
            leftIconCard.visibility = GONE
        } else setLeftIcon(resources.getDrawable(drawable))
    }

    /**
     * Установка левого значка
     * @param drawable drawable ресурс
     * */
    fun setLeftIcon(drawable: Drawable) {
        leftIconCard.visibility = VISIBLE
        rowIcon.setImageDrawable(drawable)
    }

    /**
     * Устновка размера левого значка
     * @param size размер значка
     * */
    fun setLeftIconSize(size: LeftIconSize) {
        // The card's existing layout params are changed in place. SMALL gives 24dp, MEDIUM 40dp
        // and BIG 64dp, each square. A CIRCLE radius set earlier is not recomputed, so
        // setLeftIconRoundType must be called again after a size change.
        val layoutParams = leftIconCard.layoutParams
        when (size) {
            LeftIconSize.SMALL -> {
                layoutParams.width = smallIconSize
                layoutParams.height = smallIconSize
            }

            LeftIconSize.MEDIUM -> {
                layoutParams.width = mediumIconSize
                layoutParams.height = mediumIconSize
            }

            LeftIconSize.BIG -> {
                layoutParams.width = bigIconSize
                layoutParams.height = bigIconSize
            }
        }
    }

    /**
     * Устновка правого счетчика
     * @param count значениеб которое нужно отобразить в счетчике
     * */
    fun setCounter(count: Int) {
        // Zero hides the badge; any other value, negatives included, is shown as text, so 5 shows
        // "5" and -3 shows "-3".
        if (count == 0) {
            counterCard.visibility = GONE
        } else {
            setCounter(count.toString())
        }
    }

    /**
     * Устновка правого счетчика
     * @param count значениеб которое нужно отобразить в счетчике
     * */
    fun setCounter(count: String?) {
        // Both null and "" hide the counter card; any other string is shown as given.
        if (count.isNullOrEmpty()) counterCard.visibility = GONE
        else {
            counterCard.visibility = VISIBLE
            counterText.text = count
        }
    }

    /**
     * Установка правого значка
     * @param url ссылка на значок
     * */
    fun setRightIcon(url: String) {
        if (url.isEmpty()) {
            rightIcon.visibility = GONE
        } else {
            rightIcon.visibility = VISIBLE
            Glide.with(context).load(url).into(rightIcon)
        }
    }

    /**
     * Установка правого значка
     * @param drawable resource id ресурса
     * */
    fun setRightIcon(@DrawableRes drawable: Int?) {
        if (drawable == null || drawable == BASE_EMPTY_VALUE) {
            rightIcon.visibility = GONE
        } else setRightIcon(resources.getDrawable(drawable))
    }

    /**
     * Устновка размера правого значка значка
     * @param size размер значка
     * */
    fun setRightIconSize(size: RightIconSize) {
        val layoutParams = rightIcon.layoutParams

        // The right icon sizes are one step smaller than the left ones: SMALL maps to 16dp and BIG
        // to 24dp.
        if (size == RightIconSize.SMALL) {
            layoutParams.width = tinyIconSize
            layoutParams.height = tinyIconSize
        } else {
            layoutParams.width = smallIconSize
            layoutParams.height = smallIconSize
        }
    }

    /**
     * Установка правого значка
     * @param drawable drawable ресурс
     * */
    fun setRightIcon(drawable: Drawable) {
        rightIcon.visibility = VISIBLE
        rightIcon.setImageDrawable(drawable)
    }

    /**
     * Установка стиля для заголовка
     * @param textStyle стиль текста
     * */
    fun setTitleTextStyle(textStyle: TextStyle) {
        rowText.setTitleTextStyle(textStyle)
    }

    /**
     * Устновка стиля для под.заголовка
     * @param textStyle стиль текста
     * */
    fun setSubTitleTextStyle(textStyle: TextStyle) {
        rowText.setSubTitleTextStyle(textStyle)
    }

    /**
     * Установка цвета заголовка
     * @param color цвет
     * */
    fun setTitleTextColor(color: Int) {
        rowText.setTitleTextColor(color)
    }

    /**
     * Установка цвета под.заголовка
     * @param color цвет
     * */
    fun setSubTitleTextColor(color: Int) {
        rowText.setSubtitleTextColor(color)
    }

    /**
     * Установка цвета правого значка
     * @param color цвет
     * */
    fun setRightIconTint(color: Int) {
        // Unlike the left tint, every color is applied here, 0 included, and construction always
        // sets the gray default unless the attribute overrides it.
        rightIcon.setColorFilter(color)
    }

    /**
     * Установка цвета левого значка
     * @param color цвет
     * */
    fun setLeftIconTint(color: Int) {
        // A color value of 0 means "no tint", so fully transparent can never be applied as a left
        // tint.
        if (color == BASE_EMPTY_VALUE) return
        leftIcon.setColorFilter(color)
    }

    /**
     * Установка закругления для левого значка
     * @param type тип закругления
     * */
    fun setLeftIconRoundType(type: IconRoundType) {
        when (type) {
            IconRoundType.SQUARE -> leftIconCard.radius = squareCornerRadius
            IconRoundType.ROUNDED -> leftIconCard.radius = roundedCornerRadius
            IconRoundType.CIRCLE -> {
                val layoutParams = leftIconCard.layoutParams
                // The radius is half the current card width, computed with integer division before
                // conversion: a width of 168px gives 84f, and 63px gives 31f.
                leftIconCard.radius = (layoutParams.width / TWO).toFloat()
            }
        }
    }

    /**
     * Установка кликабельности
     * @param isClickable кликается или нет)
     * */
    override fun setClickable(isClickable: Boolean) {
        // This does not call the superclass, so only rootLayout's clickable state changes and the
        // Row's own flag is left untouched.
        rootLayout.isClickable = isClickable
    }

    /**
     * Установка слушателя на клик
     * @param listener листенер
     * */
    override fun setOnClickListener(listener: OnClickListener?) {
        if (listener == null) rootLayout.isClickable = false
        else {
            rootLayout.isClickable = true
            // The wrapper passes the Row, not rootLayout, to the listener, so callers receive the
            // view they registered on.
            rootLayout.setOnClickListener { listener.onClick(this) }
        }
    }

    /**
     * Размеры правого значка
     * @param value размер значка
     * */
    enum class RightIconSize(val value: Int) {
        SMALL(0),
        BIG(1),
        ;

        companion object {
            /**
             * first throws NoSuchElementException when no entry matches, for example an attribute
             * value of 2; the same holds for the other two enums.
             */
            fun fromInt(value: Int) = values().first { it.value == value }
        }
    }

    /**
     * Размеры левого значка
     * @param value размер значка
     * */
    enum class LeftIconSize(val value: Int) {
        SMALL(0),
        MEDIUM(1),
        BIG(2),
        ;

        companion object {
            fun fromInt(value: Int) = values().first { it.value == value }
        }
    }

    /**
     * Типы закругления левого значка
     * @param value тип закругления
     * */
    enum class IconRoundType(val value: Int) {
        SQUARE(0),
        ROUNDED(1),
        CIRCLE(2),
        ;

        companion object {
            fun fromInt(value: Int) = IconRoundType.values().first { it.value == value }
        }
    }

}

/**
 * 0 serves as the "absent" marker for resource ids, margins and the left tint, and as the zero top
 * and bottom padding in the margin setters.
 */
private const val BASE_EMPTY_VALUE = 0
private const val TINY_ICON_SIZE = 16
private const val SMALL_ICON_SIZE = 24
private const val MEDIUM_ICON_SIZE = 40
private const val BIG_ICON_SIZE = 64
private const val SQUARE_CORNER_RADIUS = 0.0f
private const val ROUNDED_CORNER_RADIUS = 4f
private const val BASE_BOTTOM_PADDING = 12
private const val BASE_TOP_PADDING = 12
/**
 * Used to halve the left icon card width for the CIRCLE radius.
 */
private const val TWO = 2
