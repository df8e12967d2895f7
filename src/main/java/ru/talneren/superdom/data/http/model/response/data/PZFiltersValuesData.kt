/*
 * The response with a filter field's allowed values.
 */
package ru.talneren.superdom.data.http.model.response.data

/** The values a filter field can take, given the value of the field it depends on. */
data class PZFiltersValuesData(
    val items: List<Value>?,
) {
    /**
     * Each value has a string id and a title to display.
     */
    data class Value(
        val id: String?,
        val title: String?,
    )
}
