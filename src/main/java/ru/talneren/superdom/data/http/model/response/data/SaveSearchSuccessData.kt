package ru.talneren.superdom.data.http.model.response.data

/** The id of a newly saved search. */
data class SaveSearchSuccessData(
    val id: Int,
)
