package ru.talneren.superdom.data.http.model.response.data

/** A titled list: a project's quarters, a building's broadcasts or photo reports, an album's photos. */
data class TitledItemsData<T>(
    val title: String?,
    val items: List<T>?,
)
