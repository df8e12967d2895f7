package ru.talneren.superdom.data.http.model.response.item

/** A document to open by its link. */
data class FileItem(
    val title: String?,
    val url: String?,
)
