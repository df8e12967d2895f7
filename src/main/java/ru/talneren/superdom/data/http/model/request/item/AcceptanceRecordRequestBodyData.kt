package ru.talneren.superdom.data.http.model.request.item

/** The acceptance times picked, one entry per offer and slot. */
data class AcceptanceRecordRequestBodyData(
    val items: ArrayList<AcceptanceRecordRequestData>,
)
