package ru.talneren.superdom.data.http.model.response.data

import ru.talneren.superdom.data.http.model.request.AddDefectData

/** The acceptance form of a flat: the defects added to it so far. */
data class AcceptanceFormData(
    val defects: List<AddDefectData>?,
)
