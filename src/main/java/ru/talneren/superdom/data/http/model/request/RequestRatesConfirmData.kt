package ru.talneren.superdom.data.http.model.request

/** Books an offer at a rate, or changes a booking's offer and rate. */
data class RequestRatesConfirmData(
    val offerId: Int,
    val rateId: Int,
)
