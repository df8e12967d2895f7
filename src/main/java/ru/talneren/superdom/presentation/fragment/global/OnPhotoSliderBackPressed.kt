/*
 * Implementers need only the no-argument method; the positional one by default calls it and
 * discards the position.
 */
package ru.talneren.superdom.presentation.fragment.global

/** Closes a PhotoSliderFragment for its opener; the position is the page shown when it closed. */
interface OnPhotoSliderBackPressed {
    fun onBackPressed()

    fun onBackPressed(position: Int) {
        onBackPressed()
    }
}
