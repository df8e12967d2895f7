/*
 * Shows a list row with a title, an optional right-hand button text, an optional right-hand text
 * and an icon placed in either a small or a big image view. At construction, initAttrs reads the
 * styled XML attributes. It fixes the icon size first, then fills the texts and icon, styles the
 * title and applies horizontal and vertical padding. The iconSize field links setIcon and
 * setIconSize: setIcon picks the image view from it, and setIconSize moves the current image to
 * the other view. Null or empty texts and null drawables hide their views. Click listeners can be
 * attached to the whole row, to both icon views or to the button container.
 */
package ru.talneren.superdom.presentation.widget.design_system.info_item

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.ThemeUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import ru.talneren.superdom.R
import ru.talneren.superdom.core.page.ScreenUtil
import ru.talneren.superdom.core.utils.extensions.addForegroundRipple
import ru.talneren.superdom.presentation.widget.design_system.base.BaseComponentView
import ru.talneren.superdom.presentation.widget.design_system.text.Text
import ru.talneren.superdom.presentation.widget.design_system.text.common.TextEllipsize
import ru.talneren.superdom.presentation.widget.design_system.text.common.TextStyle

/**
 * Default start and end padding when those attributes are absent; getDimensionPixelSize returns
 * pixels, so this is in pixels too.
 */
private const val BASE_EMPTY_VALUE = 0

/**
 * Forced as rootLayout top and bottom padding by setStartMargin and setEndMargin, and passed to
 * ScreenUtil.toDP to build the default vertical padding.
 */
private const val BASE_TOP_PADDING = 0

private const val BASE_BOTTOM_PADDING = 0

class InfoItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseComponentView(context, attrs) {

    /**
     * Inflated without being attached to this view; initView hands it to setMainView, and every
     * findViewById below searches this inflated tree.
     */
    private val view: View = LayoutInflater.from(context).inflate(
        R.layout.info_item,
        this,
        false
    )

    private val rootLayout: RelativeLayout = view.findViewById(R.id.rootLayout)
    private val titleTextView: Text = view.findViewById(talneren.ru.smartservice.R.id.titleTextView)
    private val textButton: TextView = view.findViewById(R.id.textButton)
    private val textView: TextView = view.findViewById(R.id.textView)

    private val textButtonContainer: RelativeLayout = view.findViewById(R.id.textButtonContainer)

    private val smallIcon: ImageView = view.findViewById(R.id.smallIcon)
    private val bigIcon: ImageView = view.findViewById(R.id.bigIcon)

    /**
     * Decides which of the two image views setIcon fills; it is read from XML before any icon is
     * set and changed afterwards only through setIconSize.
     */
    private var iconSize: IconSize = IconSize.SMALL

    enum class IconSize(val value: Int) {
        SMALL(0),
        BIG(1);

        companion object {
            /**
             * Matches on the stored int, so an XML value other than 0 or 1 makes first throw
             * NoSuchElementException while the view is being inflated.
             */
            fun fromInt(value: Int): IconSize {
                return values().first { it.value == value }
            }
        }
    }

    init {
        // initAttrs runs before initView, so content and padding are already set on the inflated
        // tree when it is passed to setMainView.
        initAttrs(attrs)
        initView()
    }

    fun initAttrs(attrs: AttributeSet?) {
        val attr = context.obtainStyledAttributes(attrs, R.styleable.InfoItem)
        iconSize = IconSize.fromInt(attr.getInt(R.styleable.InfoItem_infoItemIconSize, IconSize.SMALL.value))
        setTitleText(attr.getString(R.styleable.InfoItem_infoItemTitleText))
        setRightButton(attr.getString(R.styleable.InfoItem_infoItemRightButton))
        setRightText(attr.getString(R.styleable.InfoItem_infoItemRightText))
        setIcon(attr.getDrawable(R.styleable.InfoItem_infoItemRightIcon))

        titleTextView.setTitleTextColor(attr.getColor(R.styleable.InfoItem_infoItemTitleTextColor, ThemeUtils.getThemeAttrColor(context, R.attr.text_primary)))
        titleTextView.setTitleTextStyle(TextStyle.fromInt(attr.getInt(R.styleable.InfoItem_infoItemTitleTextStyle, TextStyle.REGULAR_TEXT.value)))
        // Integer.MAX_VALUE as the default leaves the title without a line limit unless the
        // attribute is set.
        titleTextView.setTitleTextMaxLines(attr.getInt(R.styleable.InfoItem_infoItemTitleMaxLines, Integer.MAX_VALUE))
        titleTextView.setTitleTextEllipsize(TextEllipsize.fromInt(attr.getInt(R.styleable.InfoItem_infoItemTitleTextEllipsize, TextEllipsize.MARQUEE.value)))
        // These set rootLayout padding, not layout margins. The start call keeps the current end
        // padding and the end call keeps the current start padding, so both values survive either
        // order.
        setStartMargin(attr.getDimensionPixelSize(R.styleable.InfoItem_infoItemStartMargin, BASE_EMPTY_VALUE))
        setEndMargin(attr.getDimensionPixelSize(R.styleable.InfoItem_infoItemEndMargin, BASE_EMPTY_VALUE))

        // Top and bottom both start from the same attribute, infoItemTopPadding.
        var topPadding :Int = attr.getDimensionPixelSize(R.styleable.InfoItem_infoItemTopPadding, ScreenUtil.toDP(BASE_TOP_PADDING, isInEditMode))
        var bottomPadding:Int = attr.getDimensionPixelSize(R.styleable.InfoItem_infoItemTopPadding, ScreenUtil.toDP(BASE_BOTTOM_PADDING, isInEditMode))

        // An explicit value equal to the default cannot be told apart from an absent one, so the
        // top padding read above then applies.
        val verticalPadding = attr.getDimensionPixelSize(R.styleable.InfoItem_infoItemVerticalPadding, ScreenUtil.toDP(BASE_TOP_PADDING, isInEditMode))

        // An explicit vertical padding overrides the top padding for both top and bottom
        if(verticalPadding!=ScreenUtil.toDP(BASE_TOP_PADDING, isInEditMode)){
            topPadding = verticalPadding
            bottomPadding = verticalPadding
        }

        setTopPadding(topPadding)
        setBottomPadding(bottomPadding)

        // Recycled only after every attribute has been read; the TypedArray must not be used after
        // this.
        attr.recycle()
    }

    fun initView() {
        setMainView(view)
    }

    private fun setStartMargin(marginStart: Int) {
        // Also resets rootLayout top and bottom padding to zero, so any vertical padding on
        // rootLayout is lost on every call; setEndMargin does the same.
        rootLayout.setPadding(marginStart, BASE_TOP_PADDING, rootLayout.paddingEnd, BASE_BOTTOM_PADDING)
    }

    private fun setEndMargin(marginEnd: Int) {
        rootLayout.setPadding(rootLayout.paddingStart, BASE_TOP_PADDING, marginEnd, BASE_BOTTOM_PADDING)
    }

    /**
     * resources.getString throws Resources.NotFoundException for an unknown id; the same holds for
     * the other Int overloads.
     */
    fun setTitleText(titleTextRes: Int) {
        setTitleText(resources.getString(titleTextRes))
    }

    fun setTitleText(titleText: String?) {
        titleTextView.setTitleText(titleText)
    }

    fun setRightButton(rightButtonRes: Int) {
        setRightButton(resources.getString(rightButtonRes))
    }

    fun setRightButton(rightButton: String?) {
        // Null and "" both hide the whole container; the old text stays in textButton but is not
        // shown.
        if (rightButton.isNullOrEmpty()) {
            textButtonContainer.visibility = View.GONE
        } else {
            textButtonContainer.visibility = View.VISIBLE
            textButton.text = rightButton
        }
    }

    fun setRightText(rightTextRes: Int) {
        setRightText(resources.getString(rightTextRes))
    }

    fun setRightText(rightText: String?) {
        if (rightText.isNullOrEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = rightText
        }
    }

    /**
     * Glide's preload does not bind the image to a view, so the drawable reaches the row only
     * through onResourceReady below.
     */
    fun setIcon(icon: String) {
        Glide.with(context)
            .load(icon)
            .listener(object : RequestListener<Drawable> {
                // Returning false leaves the failure to Glide; whatever icon is already shown
                // stays unchanged.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean = false

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Uses iconSize at the moment the image arrives, so a setIconSize call made
                    // during loading decides the view. Returning true tells Glide the result is
                    // handled, so it is not passed on to the preload target.
                    setIcon(resource)
                    return true
                }
            })
            .preload()
    }

    fun setIcon(icon: Int) {
        // Context.getDrawable throws Resources.NotFoundException for an unknown id.
        setIcon(context.getDrawable(icon))
    }

    fun setIcon(icon: Drawable?) {
        // Hides both views but does not clear their drawables.
        if (icon == null) {
            bigIcon.visibility = View.GONE
            smallIcon.visibility = View.GONE
        } else {
            when (iconSize) {
                IconSize.SMALL -> {
                    smallIcon.visibility = View.VISIBLE
                    bigIcon.visibility = View.GONE
                    smallIcon.setImageDrawable(icon)
                }
                IconSize.BIG -> {
                    smallIcon.visibility = View.GONE
                    bigIcon.visibility = View.VISIBLE
                    bigIcon.setImageDrawable(icon)
                }
            }
        }
    }

    fun setIconSize(iconSize: IconSize) {
        // Assigned before setIcon, which branches on this field. The icon is taken from the view
        // that shows it, so it moves to the view of the new size.
        this.iconSize = iconSize
        when (iconSize) {
            IconSize.SMALL -> setIcon(if (bigIcon.visibility == View.VISIBLE) bigIcon.drawable else smallIcon.drawable)
            // Example: when switching from SMALL to BIG while smallIcon shows an image, that image
            // goes to setIcon, which hides smallIcon and shows the image in bigIcon. If smallIcon
            // is hidden, bigIcon's own drawable is reused, and a null drawable hides both views.
            IconSize.BIG -> setIcon(if (smallIcon.visibility == View.VISIBLE) smallIcon.drawable else bigIcon.drawable)
        }
    }

    /**
     * Returns the title component itself, so callers can restyle it beyond what the setters here
     * offer.
     */
    fun getTitleText(): Text {
        return titleTextView
    }

    fun setOnInfoItemClickListener(onClickListener: View.OnClickListener?) {
        // A null listener removes the ripple foreground as well as the click handling.
        if (onClickListener == null) {
            rootLayout.foreground = null
        } else {
            rootLayout.addForegroundRipple()
        }
        // setOnClickListener(null) does not reset clickable, so it is cleared here explicitly; for
        // a non-null listener, setOnClickListener would set it anyway.
        rootLayout.isClickable = onClickListener != null
        rootLayout.setOnClickListener(onClickListener)
    }

    fun setOnIconClickListener(onClickListener: View.OnClickListener?) {
        // Both icon views get the same listener, so clicks work whichever view setIcon or
        // setIconSize made visible.
        bigIcon.isClickable = onClickListener != null
        smallIcon.isClickable = onClickListener != null

        bigIcon.setOnClickListener(onClickListener)
        smallIcon.setOnClickListener(onClickListener)
    }

    fun setOnButtonClickListener(onClickListener: View.OnClickListener?) {
        // The listener is set on the container, not on textButton, so the whole container area
        // responds to clicks.
        textButtonContainer.isClickable = onClickListener != null
        textButtonContainer.setOnClickListener(onClickListener)
    }

}
