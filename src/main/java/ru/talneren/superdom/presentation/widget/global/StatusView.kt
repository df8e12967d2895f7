/*
 * An overlay with three parts, progress, error and placeholder, inflated from status_view. Every
 * show method goes through showPart, which makes the overlay visible and leaves exactly one part
 * shown. showContent hides the whole overlay and leaves the parts as they are. The update button's
 * taps go to whatever listener setActionListener last stored.
 */
package ru.talneren.superdom.presentation.widget.global

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import ru.talneren.superdom.R
import ru.talneren.superdom.domain.model.Placeholder

/**
 * Lies over the screen's content (layouts place it last) and shows progress, an error (with an
 * "update" button once an action listener is set), or a placeholder, until showContent() hides it.
 * It starts with progress.
 */
class StatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Receives taps on the error part's update button.
     */
    interface StatusViewActionListener {
        fun updateButtonOnClick()
    }

    /**
     * Null until setActionListener, so taps before that do nothing.
     */
    private var actionListener: StatusViewActionListener? = null
    private val progress: View
    private val errorLayout: View
    private val errorTitle: TextView
    private val errorMessage: TextView
    private val placeholderLayout: View
    private val placeholderEmoji: TextView
    private val placeholderTitle: TextView
    private val placeholderDescription: TextView

    init {
        // attachToRoot true makes the inflated layout a child of this frame, so the lookups below
        // search inside it.
        LayoutInflater.from(context).inflate(R.layout.status_view, this, true)
        // requireViewById throws when an id is missing, so a broken layout fails here, at
        // construction, and not on first use.
        progress = ViewCompat.requireViewById(this, R.id.statusProgress)
        errorLayout = ViewCompat.requireViewById(this, R.id.statusErrorLayout)
        errorTitle = ViewCompat.requireViewById(this, R.id.statusErrorTitle)
        errorMessage = ViewCompat.requireViewById(this, R.id.statusErrorMessage)
        placeholderLayout = ViewCompat.requireViewById(this, R.id.statusPlaceholderLayout)
        placeholderEmoji = ViewCompat.requireViewById(this, R.id.statusPlaceholderEmoji)
        placeholderTitle = ViewCompat.requireViewById(this, R.id.statusPlaceholderTitle)
        placeholderDescription = ViewCompat.requireViewById(this, R.id.statusPlaceholderDescription)
        // Lets the HTML links in the placeholder description respond to taps.
        placeholderDescription.movementMethod = LinkMovementMethod.getInstance()
        // Wired before any listener exists; the lambda reads actionListener at tap time, so a
        // later setActionListener works without rewiring.
        ViewCompat.requireViewById<View>(this, R.id.statusUpdateButton).setOnClickListener {
            actionListener?.updateButtonOnClick()
        }
        // An opaque background, so the covered content does not show through.
        val background = context.obtainStyledAttributes(intArrayOf(R.attr.classicBackgroundColor))
        setBackgroundColor(background.getColor(0, Color.WHITE))
        background.recycle()
        // Keeps taps from reaching the covered content.
        isClickable = true
        // Runs last, after all three parts are found, because showPart touches every one of them.
        showProgress()
    }

    fun setActionListener(listener: StatusViewActionListener) {
        actionListener = listener
        // A second call replaces the listener; nothing here hides the button again.
        ViewCompat.requireViewById<View>(this, R.id.statusUpdateButton).isVisible = true
    }

    fun showProgress() {
        showPart(progress)
    }

    fun showContent() {
        // The parts keep their visibility, which is harmless because the next show call resets all
        // three.
        visibility = GONE
    }

    /** A null title falls back to the common error title; a null message is not shown. */
    fun showError(title: String?, message: String?) {
        // An empty title falls back as well, and an empty message is hidden just like a null one.
        errorTitle.text = if (title.isNullOrEmpty()) context.getString(R.string.error_title) else title
        setTextOrHide(errorMessage, message)
        showPart(errorLayout)
    }

    /**
     * The description is followed by descriptionClickable, HTML whose links open on a tap.
     */
    fun showPlaceholder(placeholder: Placeholder) {
        setTextOrHide(placeholderEmoji, placeholder.emoji)
        setTextOrHide(placeholderTitle, placeholder.title)
        // A null clickable becomes empty, so fromHtml still gets a string.
        val clickable = placeholder.descriptionClickable.orEmpty()
        // The space goes in only when both parts are non-empty: description "A" with clickable "B"
        // gives "A B", and a null description gives "B". If both are empty, the view is hidden.
        setTextOrHide(
            placeholderDescription,
            TextUtils.concat(
                placeholder.description.orEmpty(),
                if (clickable.isEmpty() || placeholder.description.isNullOrEmpty()) "" else " ",
                HtmlCompat.fromHtml(clickable, HtmlCompat.FROM_HTML_MODE_LEGACY)
            )
        )
        showPart(placeholderLayout)
    }

    /**
     * The text is assigned even when the view is hidden, so no stale text survives to a later
     * show.
     */
    private fun setTextOrHide(view: TextView, text: CharSequence?) {
        view.text = text
        view.isVisible = !text.isNullOrEmpty()
    }

    private fun showPart(part: View) {
        visibility = VISIBLE
        // Compares by identity, so only the passed part stays visible; any other view would hide
        // all three.
        for (each in listOf(progress, errorLayout, placeholderLayout)) {
            each.isVisible = each === part
        }
    }
}
