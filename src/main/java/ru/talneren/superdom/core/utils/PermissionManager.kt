/*
 * Wraps the Activity Result API so one activity can request runtime permissions and receive the
 * results. The launcher is registered when the manager is constructed, and the Activity Result API
 * requires that registration to happen before the activity is started. requestMultiplePermissions
 * filters the request and launches it, and the result map then comes back into the launcher
 * callback, which reports each permission to the optional listener. checkPermissionGranted only
 * reads the current state and does not touch the launcher.
 */
package ru.talneren.superdom.core.utils

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

class PermissionManager(
    private val activity: AppCompatActivity,
    private val requestedPermissionSuccessListener: PermissionRequestedSuccessListener? = null,
) {

    /**
     * The result map pairs each permission with its grant flag; the notification permission gets
     * its own callbacks for grant and denial, while every other permission goes through
     * permissionRequestSuccess even when denied.
     */
    private val multiplePermissionsLauncher =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            for (infoPerm in it) {
                when (infoPerm.key) {
                    Manifest.permission.POST_NOTIFICATIONS -> {
                        if (infoPerm.value) {
                            requestedPermissionSuccessListener?.postNotificationRequestPermissionSuccess()
                        } else {
                            requestedPermissionSuccessListener?.permissionRequestedFailed(infoPerm.key)
                        }
                    }
                    else -> requestedPermissionSuccessListener?.permissionRequestSuccess(
                        infoPerm.key,
                        infoPerm.value
                    )
                }
            }
        }

    fun requestMultiplePermissions(permissions: Array<String>) {
        val arr = ArrayList<String>()
        for (item in permissions) {
            when (item) {
                // Notification permission only exists from API 33 on
                Manifest.permission.POST_NOTIFICATIONS -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        arr.add(item)
                }
                else -> arr.add(item)
            }
        }
        // If every entry was filtered out, for example only POST_NOTIFICATIONS on API 32, an empty
        // array is still launched.
        multiplePermissionsLauncher.launch(arr.toTypedArray())
    }

    fun requestPermission(permission: String) {
        requestMultiplePermissions(arrayOf(permission))
    }

    /**
     * Only queries the current grant state and shows no dialog, so it can be called before or
     * after any request.
     */
    fun checkPermissionGranted(permission: String): Boolean {
        val result = activity.checkSelfPermission(permission)
        return result == PackageManager.PERMISSION_GRANTED
    }

    interface PermissionRequestedSuccessListener {
        fun permissionRequestSuccess(permission: String, isGranted: Boolean)

        fun permissionRequestedFailed(permission: String)

        fun postNotificationRequestPermissionSuccess()
    }
}
