/*
 * Declares the two callback interfaces a secondary smart-home screen uses to report closing,
 * finished loading and updated data to its host.
 */
package ru.talneren.superdom.presentation.fragment.smarthome.base

import androidx.fragment.app.Fragment

/** Only its listener types are used here: a secondary screen tells its host through them. */
open class BaseSmartHomeFragment : Fragment() {

    interface ActionListener {
        fun onCloseClicked()
        fun onLoadingDataFinished()
    }

    interface OnDataUpdateListener {
        fun onDataUpdated(data: Any?, isError: Boolean)
    }
}
