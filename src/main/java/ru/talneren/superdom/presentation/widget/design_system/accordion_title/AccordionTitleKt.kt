package ru.talneren.superdom.presentation.widget.design_system.accordion_title

private const val BASE_INNER_PADDING = 0
private const val BASE_TOP_PADDING = 0
private const val BASE_BOTTOM_PADDING = 0
private const val DEFAULT_ROTATION = 0.0f
/**
 * Collapsed and expanded arrows differ by half a turn.
 */
private const val ROTATION_DEGREES = 180.0f
private const val ROTATION_DURATION = 120L
