package ru.talneren.superdom.data.http.model.response.item

/** An image by its link. */
data class ImageItem(
    val url: String?,
)
