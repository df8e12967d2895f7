package ru.talneren.superdom.data.http.model.response.item

/** One choice of a form's list field. */
data class ServiceFormValueItem(
    val id: String?,
    val title: String?,
)
