package ru.talneren.superdom.presentation.model

/** One event of a poster category; titleTime is the day it is listed under, e.g. "12 июня". */
data class PosterCategory(
    val id: Int,
    val title: String,
    val titleTime: String,
    val time: String,
    val place: String,
    val price: String,
    val ageLimit: String
)
