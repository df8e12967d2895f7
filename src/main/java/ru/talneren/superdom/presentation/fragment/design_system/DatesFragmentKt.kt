@file:JvmName("DatesFragmentKt")

package ru.talneren.superdom.presentation.fragment.design_system

/**
 * Divides System.currentTimeMillis() to get seconds.
 */
internal const val MILISECONDS_IN_SECOND = 1000

internal const val SECONDS_IN_DAY = 86400

/**
 * Both loops run 0..DAYS_AFTER_TODAY inclusive, giving 101 items.
 */
internal const val DAYS_AFTER_TODAY = 100
