/*
 * The response listing an offer's renovation options.
 */
package ru.talneren.superdom.data.http.model.response.data

/** The renovation options of an offer. */
data class RenovationData(
    val items: List<Item>?,
) {
    /**
     * One option, with its id and a price kept as text.
     */
    data class Item(
        val id: Int,
        val title: String?,
        val price: String?,
    )
}
