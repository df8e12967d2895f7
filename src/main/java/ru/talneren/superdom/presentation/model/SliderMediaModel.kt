package ru.talneren.superdom.presentation.model

import java.io.Serializable

/** What PhotoSliderFragment shows: image URLs (or media URLs), from startPosition. */
data class SliderMediaModel(
    val startPosition: Int,
    val imageUrls: ArrayList<String>? = null,
    val medias: ArrayList<String>? = null,
) : Serializable
