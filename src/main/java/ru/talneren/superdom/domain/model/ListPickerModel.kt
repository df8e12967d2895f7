package ru.talneren.superdom.domain.model

/** One choice of a list picker; id is what the pick reports. */
data class ListPickerModel(
    val title: String,
    val id: Int,
    val isSelected: Boolean,
)
