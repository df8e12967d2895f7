/*
 * Its one callback receives the screen model for the loaded category; errors arrive through
 * onLoadingError.
 */
package ru.talneren.superdom.domain.listener

import ru.talneren.superdom.domain.listener.base.BaseListener
import ru.talneren.superdom.presentation.model.PosterCategoryScreenModel

abstract class PosterCategoryListener : BaseListener {
    abstract fun onCategoriesLoaded(categories: PosterCategoryScreenModel)
}
