package ru.talneren.superdom.data.http.model.response.data

/** A form's button, by its text. */
data class ButtonsItem(
    val title: String?,
)
