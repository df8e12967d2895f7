/*
 * Pairs an offer id with the rates that offer can be booked at.
 */
package ru.talneren.superdom.data.http.model.response.data

/** The rates an offer can be booked at. */
data class BookingRatesData(
    val offerId: Int,
    val rates: List<Rate>?,
) {
    /**
     * One rate; its price is kept as text, not as a number.
     */
    data class Rate(
        val id: Int,
        val title: String?,
        val price: String?,
    )
}
