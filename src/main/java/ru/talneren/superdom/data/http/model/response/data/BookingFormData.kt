package ru.talneren.superdom.data.http.model.response.data

import ru.talneren.superdom.data.http.model.response.item.ServiceFormItem

/** The form to fill for a booking. */
data class BookingFormData(
    val bookingId: Int,
    val items: ArrayList<ServiceFormItem>?,
)
