package ru.talneren.superdom.data.http.model.response.item

/** A place of the user's (a flat they booked) whose acceptance can be opened by its offerId. */
data class ProfileMyPlaceItem(
    val offerId: Int,
    val title: String?,
    val subTitle: String?,
)
