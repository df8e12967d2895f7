package ru.talneren.superdom.data.http.model.request

/** The body that sets a customer's payment day for their status on the place. */
data class CustomerPaymentDayData(val statusId: Int, val paymentDay: Int)
