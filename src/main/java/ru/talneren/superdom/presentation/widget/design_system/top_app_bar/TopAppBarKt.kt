@file:JvmName("TopAppBarKt")

package ru.talneren.superdom.presentation.widget.design_system.top_app_bar

/**
 * Both are zero, matching the zero padding defaults read from attributes.
 */
private const val BASE_TOP_PADDING = 0

private const val BASE_BOTTOM_PADDING = 0
