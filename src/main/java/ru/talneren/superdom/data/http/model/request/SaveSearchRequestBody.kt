package ru.talneren.superdom.data.http.model.request

/** A search to save: its name and the criteria it runs with. */
data class SaveSearchRequestBody(
    val title: String?,
    val criteria: Map<String, String>?,
)
