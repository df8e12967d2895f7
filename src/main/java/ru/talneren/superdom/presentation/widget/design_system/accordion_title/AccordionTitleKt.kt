package ru.talneren.superdom.presentation.widget.design_system.accordion_title

const val BASE_INNER_PADDING = 0
const val BASE_TOP_PADDING = 0
const val BASE_BOTTOM_PADDING = 0
const val DEFAULT_ROTATION = 0.0f
/**
 * Collapsed and expanded arrows differ by half a turn.
 */
const val ROTATION_DEGREES = 180.0f
const val ROTATION_DURATION = 120L
