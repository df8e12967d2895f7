package ru.talneren.superdom.presentation.model

import java.io.Serializable

import ru.talneren.superdom.presentation.fragment.poster.SelectedFilters

/**
 * Определяет класс, в котором передаются данные фильтра для афиши.
 * [firstDate] - дата "от", [secondDate] - дата "до".
 * Обе даты имеют тип Long.
 * [selectedCategories] - выбранные категории фильтра.
 */
data class PosterFilterSelectedItems(
    var firstDate: Long?,
    var secondDate: Long?,
    val selectedCategories: SelectedFilters,
    val selectedAgeLimit: SelectedFilters,
    val selectedCost: SelectedFilters
) : Serializable
