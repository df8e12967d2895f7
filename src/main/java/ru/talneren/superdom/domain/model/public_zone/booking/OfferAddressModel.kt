/*
 * An offer's address and metro travel times, each possibly absent.
 */
package ru.talneren.superdom.domain.model.public_zone.booking

data class OfferAddressModel(
    val address: String?,
    val metro: String?,
    val timeToMetroOnFoot: String?,
    val timeToMetroOnCar: String?,
)
