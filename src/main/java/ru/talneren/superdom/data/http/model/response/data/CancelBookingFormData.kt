package ru.talneren.superdom.data.http.model.response.data

import ru.talneren.superdom.domain.model.ListPickerModel

/** The form for cancelling a booking: its texts, its button and the reasons to pick from. */
data class CancelBookingFormData(
    val title: String?,
    val subTitle: String?,
    val button: ButtonsItem,
    val reasons: ArrayList<ListPickerModel>?,
)
