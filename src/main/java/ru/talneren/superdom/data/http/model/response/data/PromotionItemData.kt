package ru.talneren.superdom.data.http.model.response.data

/** A promotion an offer takes part in. */
data class PromotionItemData(
    val id: Int,
    val title: String?,
    val date: String?,
    val image: String?,
)
