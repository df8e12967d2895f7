package ru.talneren.superdom.presentation.model

/** A poster category's title and its events, in the order asked for. */
data class PosterCategoryScreenModel(
    val categories: List<PosterCategory>,
    val title: String
)
