/*
 * Declares file-private constants: a date pattern, empty and zero defaults, and a factor of 1000.
 */
package ru.talneren.superdom.presentation.presenter.eventDetails

private const val PATTERN = "dd MMMM в HH:mm"
private const val EMPTY = ""
private const val NULL_LONG = 0L
private const val CORRECTION_COEFFICIENT = 1000L
