package ru.talneren.superdom.data.http.model.response.item

/** A photo or file of a defect; fileTypeId 4 is a file that is not an image. */
data class AcceptanceMediaFileItem(
    val url: String?,
    val fileTypeId: Int,
)
