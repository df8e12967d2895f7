package ru.talneren.superdom.presentation.widget.design_system.dates.common

/**
 * One day of the strip. date is in epoch seconds; isChecked marks the selected day.
 */
data class DateItem(
    val id: Int = 0,
    val date: Long,
    val isDisabled: Boolean = false,
    var isChecked: Boolean = false
)
