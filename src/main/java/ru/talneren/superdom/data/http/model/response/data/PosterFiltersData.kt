/*
 * Groups the poster filter options.
 */
package ru.talneren.superdom.data.http.model.response.data

/** The values the poster filters offer, by filter. */
data class PosterFiltersData(
    val categories: List<PosterFilterValue>,
    val ageLimits: List<PosterFilterValue>,
    val costs: List<PosterFilterValue>
)

/**
 * One option of any poster filter; the same type serves categories, age limits and costs.
 */
data class PosterFilterValue(val id: Int, val title: String)
