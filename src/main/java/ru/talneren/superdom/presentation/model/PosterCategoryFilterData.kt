/*
 * Poster category filter values: category, search and order are required strings, the others may
 * be null.
 */
package ru.talneren.superdom.presentation.model

data class PosterCategoryFilterData(
    val startTime : String?,
    val categoryId : String,
    val search : String,
    val order : String,
    val ageLimitId : String?,
    val cost : String?
)
