package ru.talneren.superdom.data.http.model.response.data

import ru.talneren.superdom.data.http.model.response.item.ServiceFormItem

/** An offer filter's form and how many offers its current criteria match. */
data class NewPZFilterData(
    val offersCount: Int,
    val form: ArrayList<ServiceFormItem>?,
)
