/*
 * Builds and shows a new AlertDialog on each call to show; the message depends on the permission
 * type, and the positive button opens the system's application-details screen for this package.
 */
package ru.talneren.superdom.presentation.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import ru.talneren.superdom.R

/** Tells why a denied permission is needed and offers the app's system settings to grant it. */
class GrantPermissionsDialog(private val context: Context) {

    /**
     * Any type other than CAMERA, here GALLERY, gets the gallery message; the negative button only
     * closes the dialog.
     */
    fun show(type: PermissionsType) {
        AlertDialog.Builder(context)
            .setTitle(R.string.grant_permission_title)
            .setMessage(if (type == PermissionsType.CAMERA) R.string.grant_permission_camera else R.string.grant_permission_gallery)
            .setPositiveButton(R.string.grant_permission_settings) { _, _ ->
                context.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                )
            }
            .setNegativeButton(R.string.grant_permission_cancel, null)
            .show()
    }

    enum class PermissionsType { GALLERY, CAMERA }
}
