/*
 * PublicZoneActivity asks the current screen first; false lets the activity's default back
 * handling run.
 */
package ru.talneren.superdom.presentation._common

/** A screen that handles the back press itself; true when it did. */
interface BackButtonListener {
    fun onBackPressed(): Boolean
}
