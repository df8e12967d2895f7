/*
 * Maps the integer autoLink attribute values to constants.
 */
package ru.talneren.superdom.presentation.widget.design_system.text.common

/**
 * The values match the textTitleTextAutoLink, textSubtitleTextAutoLink and row*AutoLink enum
 * attributes.
 */
enum class TextAutoLink(val value: Int) {
    /**
     * fromInt matches on value, not on ordinal, so the constants can be reordered without changing
     * parsing.
     */
    NONE(0),
    WEB(1),
    EMAIL(2),
    PHONE(3),
    ALL(4);

    companion object {
        /**
         * Throws NoSuchElementException for any value outside 0–4.
         */
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
