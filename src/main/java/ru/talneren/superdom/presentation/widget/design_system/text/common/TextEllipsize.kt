/*
 * Maps the integer ellipsize attribute values to constants; fromInt searches by value, so
 * reordering the constants leaves parsing unchanged.
 */
package ru.talneren.superdom.presentation.widget.design_system.text.common

/**
 * The values match the *Ellipsize enum attributes.
 */
enum class TextEllipsize(val value: Int) {
    START(0),
    END(1),
    MARQUEE(2),
    MIDDLE(3);

    companion object {
        /**
         * Throws NoSuchElementException for any value outside 0–3.
         */
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
