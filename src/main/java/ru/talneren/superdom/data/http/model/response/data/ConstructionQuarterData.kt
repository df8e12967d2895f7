package ru.talneren.superdom.data.http.model.response.data

/** A quarter of a project and its buildings; a project without quarters has one with no title. */
data class ConstructionQuarterData(
    val title: String?,
    val buildings: List<ConstructionProgressItem>?,
)
