/*
 * A wrapper for the acceptance history list.
 */
package ru.talneren.superdom.data.http.model.response.data

/** What happened to a flat's acceptance, oldest first; date in seconds. */
data class AcceptanceHistoryData(
    val items: List<Item>?,
) {
    /**
     * One history entry: when it happened and what happened.
     */
    data class Item(
        val date: Long,
        val title: String?,
    )
}
