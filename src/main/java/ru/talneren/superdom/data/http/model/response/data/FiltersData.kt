/*
 * The response with the filter definitions.
 */
package ru.talneren.superdom.data.http.model.response.data

/** The criteria the booking search takes: each key with the values it can have. */
data class FiltersData(
    val items: List<Filter>?,
) {
    /**
     * key identifies the criterion, title labels it, and values lists the choices it allows.
     */
    data class Filter(
        val key: String?,
        val title: String?,
        val values: List<String>?,
    )
}
