/*
 * Lists the design-system colours the server can name. Each constant keeps the exact string the
 * server sends, so mapping a server value to a colour means comparing against value.
 */
package ru.talneren.superdom.domain.enums.construction

/**
 * The design system's named colours. value is the name the server sends for a colour, for example
 * as a tag's backgroundColor.
 */
enum class DesignSystemColorEnum(val value: String) {
    /**
     * Each value is its constant's name in lower case, for example BRAND_CORAL carries
     * "brand_coral". A new constant has to follow the server's spelling, not this pattern.
     */
    STATIC_WHITE_PRIMARY("static_white_primary"),
    STATIC_BLACK_SECONDARY("static_black_secondary"),
    BRAND_CORAL("brand_coral"),
    STATIC_ACCENT_ORANGE_SYSTEM_ORANGE("static_accent_orange_system_orange"),
    STATIC_ACCENT_GREEN_SYSTEM_GREEN("static_accent_green_system_green"),
    STATIC_ACCENT_YELLOW_SYSTEM_YELLOW("static_accent_yellow_system_yellow"),
    STATIC_ACCENT_BLUE_SYSTEM_BLUE("static_accent_blue_system_blue"),
    STATIC_ACCENT_GREEN_GREEN_60("static_accent_green_green_60"),
    STATIC_ACCENT_RED_SYSTEM_RED("static_accent_red_system_red"),
    STATIC_ACCENT_RED_RED_60("static_accent_red_red_60"),
    GRAY_GRAY_60("gray_gray_60"),
    GRAY_GRAY_50("gray_gray_50"),
    GRAY_GRAY_40("gray_gray_40"),
    GRAY_GRAY_30("gray_gray_30"),
    GRAY_GRAY_20("gray_gray_20"),
    BRAND_BUTTON_PRIMARY("brand_button_primary"),
    BRAND_BUTTON_TERTIARY("brand_button_tertiary"),
    TEXT_PRIMARY("text_primary"),
    TEXT_TERTIARY("text_tertiary"),
    TEXT_SECONDARY("text_secondary")
}
