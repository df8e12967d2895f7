package ru.talneren.superdom.data.http.model.request

/** A defect found at acceptance, with the links of its uploaded photos. */
data class AddDefectData(
    val title: String?,
    val description: String?,
    val images: List<String>?,
)
