package ru.talneren.superdom.data.http.model.response.data

/** One poster event as its card shows it; the date comes formatted by the server. */
data class PosterCardData(
    val id: Int,
    val title: String,
    val category: String,
    val date: String,
    val place: String,
    val price: String,
    val ageLimit: String,
    val description: String
)
