/*
 * The response listing the user's saved searches.
 */
package ru.talneren.superdom.data.http.model.response.data

/** The user's saved searches. */
data class SavedSearchData(
    val items: List<Item>?,
) {
    /**
     * One saved search; its criteria map has the same shape SaveSearchRequestBody sends.
     */
    data class Item(
        val id: Int,
        val title: String?,
        val criteria: Map<String, String>?,
    )
}
