/*
 * Receives the outcomes of acceptance operations through one success callback per kind of loaded
 * or submitted data, plus error callbacks for finishing and for available times. None of these
 * methods has a default body, so an implementer must provide every one.
 */
package ru.talneren.superdom.domain.listener

import ru.talneren.superdom.data.http.model.response.data.AcceptanceDocumentsData
import ru.talneren.superdom.data.http.model.response.data.AcceptanceFormData
import ru.talneren.superdom.data.http.model.response.data.AcceptanceRecordData
import ru.talneren.superdom.data.http.model.response.data.AcceptanceStatusData
import ru.talneren.superdom.data.http.model.response.data.AvailableTimes
import ru.talneren.superdom.data.http.model.response.data.BookingPlaceDetailData
import ru.talneren.superdom.data.http.model.response.data.CalendarEventData
import ru.talneren.superdom.domain.listener.base.BaseListener
import ru.talneren.superdom.domain.model.public_zone.acceptance.AcceptanceHistoryModel
import ru.talneren.superdom.presentation.model.AcceptanceDefectMediaModel

interface AcceptanceListener : BaseListener {

    fun loadAcceptanceHistorySuccess(data: AcceptanceHistoryModel)

    fun detailsAcceptanceLoadedSuccess(data: BookingPlaceDetailData)

    /**
     * data is nullable here and in the time, form and status callbacks, so an implementer must
     * handle a success that carries no payload.
     */
    fun dateAcceptanceLoadedSuccess(data: AcceptanceRecordData?)

    /**
     * offerId is passed along with the times, so the receiver does not have to track which offer
     * the slots belong to.
     */
    fun timeAcceptanceLoadedSuccess(data: AvailableTimes?, offerId: Int)

    fun acceptanceFormDataLoadedSuccess(data: AcceptanceFormData?)

    fun loadAcceptanceStatusSuccess(data: AcceptanceStatusData?)

    fun documentsLoadedSuccess(data: AcceptanceDocumentsData)

    fun fileUploadedSuccess(data: AcceptanceDefectMediaModel)

    fun acceptanceRecordSuccess(data: CalendarEventData)

    fun acceptanceFinishedSuccess()

    fun showAcceptanceFinishedError(errorMessage: String?)

    fun addDefectSuccess()

    fun acceptanceCancelSuccess()

    /**
     * message is non-null here, unlike the nullable text in showAcceptanceFinishedError.
     */
    fun showErrorAvailableTimes(message: String)
}
