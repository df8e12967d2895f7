/*
 * Callbacks for picked images, a picked file, or an error message.
 */
package ru.talneren.superdom.core.utils.media_chooser.common

import android.graphics.Bitmap
import android.net.Uri

interface MediaChooserActionListener {
    fun onImagesReady(images: ArrayList<Bitmap>)
    fun onFileReady(uri: Uri)
    fun onError(error: String)
}
