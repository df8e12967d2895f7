/*
 * A title-less Dialog over the dialog_my_alert layout whose setters write straight into the title,
 * body and button views. Each button setter also makes its button visible, so a button that is
 * never set keeps whatever visibility the layout gives it.
 */
package ru.talneren.superdom.presentation.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView
import ru.talneren.superdom.R

/** A question with up to two answers; either answer closes the dialog before its listener runs. */
class MyAlertDialog(context: Context) : Dialog(context) {

    interface OnPositiveButtonClicked {
        fun onPositiveButtonClicked()
    }

    interface OnNegativeButtonClicked {
        fun onNegativeButtonClicked()
    }

    /**
     * The feature is requested before setContentView, because Dialog accepts window features only
     * before content is set.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_my_alert)
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.alertTitle).text = title
    }

    fun setBody(body: String) {
        findViewById<TextView>(R.id.alertBody).text = body
    }

    fun setPositiveButton(text: String, listener: OnPositiveButtonClicked) {
        setButton(R.id.alertPositiveButton, text) { listener.onPositiveButtonClicked() }
    }

    fun setNegativeButton(text: String, listener: OnNegativeButtonClicked) {
        setButton(R.id.alertNegativeButton, text) { listener.onNegativeButtonClicked() }
    }

    private fun setButton(id: Int, text: String, onClick: () -> Unit) {
        findViewById<TextView>(id).apply {
            this.text = text
            visibility = View.VISIBLE
            setOnClickListener {
                // Dismissal comes before the listener, so the dialog closes even if the listener
                // throws.
                dismiss()
                onClick()
            }
        }
    }
}
