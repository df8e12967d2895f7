package ru.talneren.superdom.data.http.model.response.item

/** A tag to show on a card; backgroundColor is a design-system colour name. */
data class TagItem(
    val title: String,
    val icon: String,
    val type: String,
    val backgroundColor: String,
)
