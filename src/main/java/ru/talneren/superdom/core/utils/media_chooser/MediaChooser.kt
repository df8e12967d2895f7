/*
 * Contract for picking files or photos, or taking a photo, with results delivered to a listener.
 */
package ru.talneren.superdom.core.utils.media_chooser

import ru.talneren.superdom.core.utils.media_chooser.common.MediaChooserActionListener

interface MediaChooser {
    fun chooseFile()
    fun chooseFile(type: String)
    fun choosePhoto()
    fun makePhoto()
    fun setChooserListener(mediaChooserActionListener: MediaChooserActionListener)
}
