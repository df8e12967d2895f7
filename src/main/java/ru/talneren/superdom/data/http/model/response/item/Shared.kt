package ru.talneren.superdom.data.http.model.response.item

/** What sharing a page sends: its link, title and icon. */
data class Shared(
    val link: String?,
    val title: String?,
    val pageIcon: String?,
)
