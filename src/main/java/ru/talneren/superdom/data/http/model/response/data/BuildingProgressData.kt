package ru.talneren.superdom.data.http.model.response.data

/** How far a building's construction has got, in percent. */
data class BuildingProgressData(
    val title: String?,
    val percent: Int,
)
