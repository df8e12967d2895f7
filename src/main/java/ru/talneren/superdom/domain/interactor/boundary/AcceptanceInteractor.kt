/*
 * Declares the acceptance operations an implementation must offer: loading history, details,
 * dates, time slots, form, status and documents, plus uploading an image, recording a slot,
 * finishing and adding a defect. Every method returns Unit, so no outcome comes back through these
 * calls.
 */
package ru.talneren.superdom.domain.interactor.boundary

import okhttp3.MultipartBody
import okhttp3.RequestBody
import ru.talneren.superdom.data.http.model.request.AddDefectData
import ru.talneren.superdom.data.http.model.request.item.AcceptanceRecordRequestBodyData
import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol

interface AcceptanceInteractor : BaseInteractorProtocol {

    fun getAcceptanceHistory(offerId: Int)

    fun getDetailsAcceptance(id: Int)

    fun getDateAcceptance(id: Int)

    /**
     * timeStampDate is an Int here, while OrdersInteractor takes a parameter of the same name as a
     * Long.
     */
    fun getTimes(id: Int, timeStampDate: Int)

    fun getAcceptanceForm(id: Int)

    fun getStatusAcceptance(id: Int)

    fun getDocuments(id: Int)

    fun uploadImage(
        uploadsUrl: String,
        body: MultipartBody.Part
    )

    fun acceptanceRecord(
        body: AcceptanceRecordRequestBodyData
    )

    fun acceptanceFinished(
        offerId: Int,
        body: RequestBody,
    )

    fun addDefect(
        id: Int,
        defect: AddDefectData
    )
}
