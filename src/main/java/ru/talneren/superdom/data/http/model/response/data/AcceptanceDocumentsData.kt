package ru.talneren.superdom.data.http.model.response.data

import ru.talneren.superdom.data.http.model.response.item.FileItem

/** The documents of a flat's acceptance. */
data class AcceptanceDocumentsData(
    val items: List<FileItem>?,
)
