/*
 * A custom top bar view that inflates its layout once, applies XML attributes for the title, the
 * right text button, the back arrow, the title selector, the logo and the vertical padding, then
 * passes the layout to setMainView. The public setters change the same child views later. The logo
 * setters and setBackButtonVisible share showBackButton, so the back arrow is hidden while a logo
 * is set. The showSelector flag gates title clicks, and icon buttons are added to buttonsContainer
 * until removeButtons empties it.
 */
package ru.talneren.superdom.presentation.widget.design_system.top_app_bar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import ru.talneren.superdom.R
import ru.talneren.superdom.core.utils.extensions.addForegroundRipple
import ru.talneren.superdom.core.utils.extensions.clearText
import ru.talneren.superdom.presentation.widget.design_system.base.BaseComponentView

private const val BASE_TOP_PADDING = 0

private const val BASE_BOTTOM_PADDING = 0

class TopAppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseComponentView(context, attrs) {

    private var showSelector: Boolean = false
    /**
     * The layout is inflated with attachToRoot false, so it joins the view tree only through
     * setMainView in initView; every findViewById below reads from it.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.top_app_bar, this, false)
    private val backButton: ImageView = view.findViewById(R.id.backButton)
    private val titleTextView: TextView = view.findViewById(R.id.titleTextView)
    private val textButtonView: TextView = view.findViewById(R.id.textButtonView)
    private val buttonsContainer: LinearLayout = view.findViewById(R.id.buttonsContainer)
    private val titleContainer: ConstraintLayout = view.findViewById(R.id.titleContainer)
    private val logoImageView: ImageView = view.findViewById(R.id.logoImageView)
    private val selectorIcon: ImageView = view.findViewById(R.id.selectorIcon)
    private val logoCard: CardView = view.findViewById(R.id.logoCard)
    /**
     * Every setBackButtonVisible call writes this value, including the calls made by the logo
     * setters. An empty or null logo re-applies whatever value is stored here.
     */
    private var showBackButton: Boolean = true

    /**
     * Attribute values reach the child views before setMainView receives the layout.
     */
    init {
        initAttrs(attrs)
        initView()
    }

    private fun initView() {
        setMainView(view)
    }

    /**
     * Defaults when an attribute is absent: back button shown, selector hidden, no logo, and top
     * and bottom padding 0.
     */
    private fun initAttrs(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopAppBar)

        val title = typedArray.getString(R.styleable.TopAppBar_topAppBarTitle)
        val rightButtonText = typedArray.getString(R.styleable.TopAppBar_topAppBarRightButtonText)
        val showBackButton = typedArray.getBoolean(R.styleable.TopAppBar_topAppBarShowBackButton, true)
        val showSelector = typedArray.getBoolean(R.styleable.TopAppBar_topAppBarShowSelector, false)
        val defLogo = typedArray.getDrawable(R.styleable.TopAppBar_topAppBarLogo)
        var topPadding = typedArray.getDimensionPixelSize(R.styleable.TopAppBar_topAppBarTopPadding, BASE_TOP_PADDING)
        var bottomPadding = typedArray.getDimensionPixelSize(R.styleable.TopAppBar_topAppBarBottomPadding, BASE_BOTTOM_PADDING)
        val basePadding = typedArray.getDimensionPixelSize(R.styleable.TopAppBar_topAppBarVerticalPadding, 0)
        // A non-zero common padding overrides both top and bottom padding
        if (basePadding != 0) {
            // Example: topPadding 4px with verticalPadding 8px gives 8px at both top and bottom. A
            // verticalPadding of 0 leaves the separate values as they are.
            topPadding = basePadding
            bottomPadding = basePadding
        }

        setTitleText(title)
        setRightButtonText(rightButtonText)
        setBackButtonVisible(showBackButton)
        setSelectorVisible(showSelector)
        setLogoIcon(defLogo)
        setTopPadding(topPadding)
        setBottomPadding(bottomPadding)

        // Recycled only after the last read, because the typed array must not be used once it is
        // recycled.
        typedArray.recycle()
    }

    fun setTitleText(@StringRes resourceId: Int) {
        setTitleText(resources.getString(resourceId))
    }

    fun setTitleText(titleText: String?) {
        titleTextView.text = titleText
    }

    fun setRightButtonText(@StringRes resourceId: Int) {
        setRightButtonText(resources.getString(resourceId))
    }

    /**
     * Null clears the text through clearText. Visibility is left to setRightButtonVisible.
     */
    fun setRightButtonText(buttonText: String?) {
        if (buttonText == null) {
            textButtonView.clearText()
        } else {
            textButtonView.text = buttonText
        }
    }

    fun setRightButtonVisible(isVisible: Boolean) {
        if (isVisible) {
            textButtonView.visibility = View.VISIBLE
        } else {
            textButtonView.visibility = View.GONE
        }
    }

    fun setOnRightButtonClickListener(onButtonClickListener: OnTopAppBarButtonClickListener?) {
        // The lambda is set even when the listener is null, so the view becomes clickable and a
        // tap does nothing.
        textButtonView.setOnClickListener { onButtonClickListener?.onClick() }
    }

    fun setOnBackButtonClickListener(onBackButtonClickListener: OnBackButtonClickListener?) {
        backButton.setOnClickListener { onBackButtonClickListener?.onClick() }
    }

    fun setBackButtonVisible(isVisible: Boolean) {
        showBackButton = isVisible
        backButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setOnSelectorClickListener(onSelectorClickListener: OnSelectorClickListener?) {
        // Calling setOnClickListener makes the container clickable again even after
        // setSelectorVisible(false). The showSelector check still drops those clicks.
        titleContainer.setOnClickListener {
            if (showSelector) {
                onSelectorClickListener?.onClick()
            }
        }
    }

    fun setLogoIcon(@DrawableRes icon: Int) =
        setLogoIcon(ResourcesCompat.getDrawable(resources, icon, context.theme))

    /**
     * An empty url hides the logo card and re-applies showBackButton. A non-empty url hides the
     * back button, which also stores false, and Glide loads the image into logoImageView
     * asynchronously.
     */
    fun setLogoIcon(url: String) {
        if (url.isEmpty()) {
            setBackButtonVisible(showBackButton)
        } else {
            setBackButtonVisible(false)
            Glide.with(context)
                .load(url)
                .into(logoImageView)
        }
        logoCard.isVisible = url.isNotEmpty()
    }

    /**
     * The same rule applies as for the url overload. A null drawable, which the resource-id
     * overload can pass on from ResourcesCompat.getDrawable, hides the logo card.
     */
    fun setLogoIcon(icon: Drawable?) {
        if (icon == null) {
            setBackButtonVisible(showBackButton)
        } else {
            setBackButtonVisible(false)
            logoImageView.setImageDrawable(icon)
        }
        logoCard.isVisible = icon != null
    }

    /**
     * The clickable state, the selector icon and the ripple foreground switch together, while
     * showSelector gates the click listener.
     */
    fun setSelectorVisible(isVisible: Boolean) {
        showSelector = isVisible
        titleContainer.isClickable = isVisible
        selectorIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible) {
            titleContainer.addForegroundRipple()
        } else {
            titleContainer.foreground = null
        }
    }

    /**
     * Each call appends a new view with no duplicate check, so two calls add two buttons. When
     * buttonInCircle is true, the circle background is shown and the icon is tinted white.
     * Otherwise the layout's defaults stay.
     */
    fun addButton(
        icon: Drawable,
        onClickListener: OnTopAppBarButtonClickListener?,
        buttonInCircle: Boolean = false,
    ) {

        val buttonView = LayoutInflater.from(context)
            .inflate(R.layout.top_app_bar_button, this, false)
        val imageView: ImageView = buttonView.findViewById(R.id.imageView)
        val backgroundCircle: CircleImageView = buttonView.findViewById(R.id.backgroundCircle)

        if (buttonInCircle) {
            backgroundCircle.visibility = View.VISIBLE
            imageView.setColorFilter(Color.WHITE)
        }

        imageView.setImageDrawable(icon)
        imageView.setOnClickListener { onClickListener?.onClick() }
        buttonsContainer.addView(buttonView)
    }

    fun addButton(
        @DrawableRes icon: Int,
        onClickListener: OnTopAppBarButtonClickListener?,
        buttonInCircle: Boolean = false,
    ) {
        val drawable = ResourcesCompat.getDrawable(resources, icon, context.theme)
        // If the resource resolves to null, no button is added and no error is raised.
        drawable?.let {
            addButton(it, onClickListener, buttonInCircle)
        }
    }

    fun removeButtons() {
        // Removes only the added icon buttons and the right button's text. The right button's
        // visibility and its click listener stay as they were.
        buttonsContainer.removeAllViews()
        setRightButtonText(null)
    }

    /**
     * Each of the three callback types is invoked from a click lambda through a null-safe call, so
     * passing null disables the action without removing the click handler.
     */
    interface OnTopAppBarButtonClickListener {
        fun onClick()
    }

    interface OnBackButtonClickListener {
        fun onClick()
    }

    interface OnSelectorClickListener {
        fun onClick()
    }
}
