/*
 * Holds one set of poster filter values: two nullable longs and three integer lists.
 */
package ru.talneren.superdom.presentation.model

data class PosterFilters (
        val first: Long?,
        val second: Long?,
        val categoryId: List<Int>,
        val ageLimitId: List<Int>,
        val cost: List<Int>
)
