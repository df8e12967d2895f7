package ru.talneren.superdom.data.http.model.response.data

/** A month's photo report of a building. */
data class PhotoAlbumMonthData(
    val year: Int,
    val month: Int,
    val title: String?,
    val image: String?,
)
