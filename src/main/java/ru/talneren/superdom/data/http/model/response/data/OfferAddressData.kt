package ru.talneren.superdom.data.http.model.response.data

/** Where an offer is: the address and the nearest metro, with times to it. */
data class OfferAddressData(
    val address: String?,
    val metro: String?,
    val timeToMetroOnFoot: String?,
    val timeToMetroOnCar: String?,
)
