package ru.talneren.superdom.data.http.model.response.item

/** A button under a newsfeed item and the action it starts. */
data class ButtonItem(
    val title: String?,
    val action: String?,
)
