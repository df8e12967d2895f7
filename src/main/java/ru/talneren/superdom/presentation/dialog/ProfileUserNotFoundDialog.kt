/*
 * Shows the given text in a plain AlertDialog with one OK button that only closes it; each call to
 * show builds a new dialog.
 */
package ru.talneren.superdom.presentation.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ru.talneren.superdom.R

/** Shows the server's text about the user's profile (the "more details" of the profile). */
class ProfileUserNotFoundDialog(private val context: Context) {

    fun show(text: String) {
        AlertDialog.Builder(context)
            .setMessage(text)
            .setPositiveButton(R.string.profile_details_ok, null)
            .show()
    }
}
