/*
 * The response with a deal's invoices.
 */
package ru.talneren.superdom.data.http.model.response.data

/** The invoices of a deal. */
data class PZBillsData(
    val items: List<Bill>?,
) {
    /**
     * amount is display text; isPaid marks an invoice as settled.
     */
    data class Bill(
        val id: Int,
        val title: String?,
        val amount: String?,
        val isPaid: Boolean,
    )
}
