/*
 * Declares the poster filter's bundle keys, separators and filter type names as top-level
 * constants.
 */
package ru.talneren.superdom.presentation.presenter

const val CATEGORY_ID = "categoryId"
const val AGE_LIMIT_ID = "ageLimitId"
const val COST = "cost"
/**
 * Matches the "," split of filter id lists in PosterCategoryPresenter; SEPARATOR differs by a
 * space.
 */
private const val BUNDLE_SEPARATOR = ","
private const val SEPARATOR = ", "
private const val PANEL_TYPE = "panel"
private const val SELECT_TYPE = "select"
