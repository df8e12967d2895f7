package ru.talneren.superdom.data.http.model.response.data

import ru.talneren.superdom.data.http.model.response.item.ProfileMyPlaceItem
import ru.talneren.superdom.domain.model.Placeholder

/** The user's places, the screen's title, and what to show when there are none. */
data class MyPlacesData(
    val title: String?,
    val items: ArrayList<ProfileMyPlaceItem>?,
    val placeholder: Placeholder,
)
