package ru.talneren.superdom.data.http.model.response.data

/** A construction site camera's stream. */
data class OnlineTranslationResponse(
    val title: String?,
    val url: String?,
    val preview: String?,
)
