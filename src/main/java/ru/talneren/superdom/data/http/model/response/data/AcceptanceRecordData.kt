package ru.talneren.superdom.data.http.model.response.data

/** The record screen: texts and, for each offer whose acceptance can be booked, its days. */
data class AcceptanceRecordData(
    val title: String?,
    val subTitle: String?,
    val description: String?,
    val acceptanceDates: ArrayList<AcceptanceDateItem>?,
)
