package ru.talneren.superdom.data.http.model.response.item

/** A server-defined button: [name] is what a tap does (PublicZoneProfilePresenter), [title] its text. */
data class ButtonsItem(
    val name: String?,
    val title: String?,
)
