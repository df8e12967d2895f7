/*
 * Any new load replaces the one still running in the implementation.
 */
package ru.talneren.superdom.domain.interactor.boundary

import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol
import ru.talneren.superdom.presentation.model.PosterCategoryFilterData

/** A poster category's events under the given filters: answers through a PosterCategoryListener. */
interface PosterCategoryInteractor : BaseInteractorProtocol {
    fun loadCategory(filter: PosterCategoryFilterData)
}
