/*
 * Shows a defect's photos or an error message; both calls run once and are not replayed to a view
 * that attaches later.
 */
package ru.talneren.superdom.presentation.activity.boundary

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution
import ru.talneren.superdom.data.http.model.response.item.AcceptanceMediaFileItem

interface AcceptanceDefectsView : MvpView {
    @OneExecution
    fun showDefectPhotos(items: ArrayList<AcceptanceMediaFileItem>)

    @OneExecution
    fun showDefectPhotosError(message: String?)
}
