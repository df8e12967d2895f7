package ru.talneren.superdom.presentation.widget.design_system.tabs

/**
 * Tabs start with zero top and bottom padding, unlike the 8 used by Text.
 */
private const val BASE_TOP_PADDING = 0

private const val BASE_BOTTOM_PADDING = 0
