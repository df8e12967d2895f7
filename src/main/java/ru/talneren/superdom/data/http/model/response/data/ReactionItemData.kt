package ru.talneren.superdom.data.http.model.response.data

/** A reaction to a newsfeed item and how many gave it. */
data class ReactionItemData(
    val emoji: String?,
    val count: Int,
)
