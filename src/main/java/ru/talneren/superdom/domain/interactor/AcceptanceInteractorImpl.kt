/*
 * Runs each acceptance request from PublicZoneRepository once and sends the result to the single
 * listener set through setListener. Every call goes through load for responses that carry data or
 * through complete for Completables. Both helpers switch to the main thread and add the
 * subscription to the shared disposable, so dispose() stops every call still in flight. Errors go
 * to onLoadingError with a title and a message, unless the call passes its own error callback.
 */
package ru.talneren.superdom.domain.interactor

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import okhttp3.RequestBody
import ru.talneren.superdom.data.http.base.ApiErrorHandler
import ru.talneren.superdom.data.http.base.BaseResponse
import ru.talneren.superdom.data.http.model.request.AddDefectData
import ru.talneren.superdom.data.http.model.request.item.AcceptanceRecordRequestBodyData
import ru.talneren.superdom.data.http.model.response.data.CalendarEventData
import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository
import ru.talneren.superdom.domain.interactor.base.BaseInteractor
import ru.talneren.superdom.domain.interactor.boundary.AcceptanceInteractor
import ru.talneren.superdom.domain.interactor.boundary.CancelAcceptanceInteractor
import ru.talneren.superdom.domain.listener.AcceptanceListener
import ru.talneren.superdom.domain.model.public_zone.CancelReason
import ru.talneren.superdom.domain.model.public_zone.acceptance.AcceptanceHistoryModel
import ru.talneren.superdom.presentation.model.AcceptanceDefectMediaModel

/**
 * A flat's acceptance for one listener: each call is one request, answered on the main thread by
 * its own callback, or by onLoadingError (getTimes and acceptanceFinished have error callbacks of
 * their own).
 */
class AcceptanceInteractorImpl(
    private val repository: PublicZoneRepository,
    private val apiErrorHandler: ApiErrorHandler,
) : BaseInteractor<AcceptanceListener>(), AcceptanceInteractor, CancelAcceptanceInteractor {

    override fun getAcceptanceHistory(offerId: Int) =
        load(repository.getAcceptanceHistory(offerId)) { listener.loadAcceptanceHistorySuccess(AcceptanceHistoryModel()) }

    override fun getDetailsAcceptance(id: Int) =
        load(repository.getAcceptanceDetails(id)) { listener.detailsAcceptanceLoadedSuccess(it) }

    override fun getDateAcceptance(id: Int) =
        load(repository.getDateAcceptance(id)) { listener.dateAcceptanceLoadedSuccess(it) }

    /**
     * On failure the listener gets only the message, through showErrorAvailableTimes. On success
     * the id is passed back with the times, so the listener knows which acceptance they belong to.
     */
    override fun getTimes(id: Int, timeStampDate: Int) =
        load(repository.getAcceptanceTimes(id, timeStampDate), { listener.showErrorAvailableTimes(getErrorMessage(it)) }) {
            listener.timeAcceptanceLoadedSuccess(it, id)
        }

    override fun getAcceptanceForm(id: Int) =
        load(repository.getAcceptanceForm(id)) { listener.acceptanceFormDataLoadedSuccess(it) }

    override fun getStatusAcceptance(id: Int) =
        load(repository.getAcceptanceStatus(id)) { listener.loadAcceptanceStatusSuccess(it) }

    override fun getDocuments(id: Int) =
        load(repository.getDocuments(id)) { listener.documentsLoadedSuccess(it) }

    /** The upload service is not wrapped by the repository, so it is scheduled and mapped here. */
    override fun uploadImage(uploadsUrl: String, body: MultipartBody.Part) =
        load(repository.uploadFiles(uploadsUrl, body).subscribeOn(Schedulers.io())
            .onErrorResumeNext { Single.error(apiErrorHandler.handle(it)) }) {
            listener.fileUploadedSuccess(AcceptanceDefectMediaModel())
        }

    /** The server gives the event's times in seconds; the calendar takes milliseconds. */
    override fun acceptanceRecord(body: AcceptanceRecordRequestBodyData) =
        load(repository.acceptanceRecord(body)) {
            // Times are multiplied by 1000 here, so for example startAt 90 becomes 90000 while the
            // title and timezone pass through unchanged.
            listener.acceptanceRecordSuccess(CalendarEventData(it.eventTitle, it.timezone, it.startAt * 1000, it.endAt * 1000))
        }

    override fun acceptanceFinished(offerId: Int, body: RequestBody) =
        complete(repository.acceptanceFinished(offerId, body), { listener.showAcceptanceFinishedError(getErrorMessage(it)) }) {
            listener.acceptanceFinishedSuccess()
        }

    /**
     * The request is a Completable, so success carries no data.
     */
    override fun addDefect(id: Int, defect: AddDefectData) =
        complete(repository.addDefect(id, defect)) { listener.addDefectSuccess() }

    override fun cancelAcceptance(id: Int, cancelReason: CancelReason) =
        complete(repository.cancelAcceptance(id, cancelReason)) { listener.acceptanceCancelSuccess() }

    /**
     * Unwraps BaseResponse so that onSuccess sees only data. Choosing the subscribe thread is left
     * to the repository's Single, while observeOn moves both callbacks to the main thread.
     */
    private fun <T> load(request: Single<BaseResponse<T>>, onError: (Throwable) -> Unit = ::loadingError, onSuccess: (T) -> Unit) {
        // The subscription is added to the shared disposable, so dispose() cancels it. Without
        // this, a callback could reach a listener that is already gone.
        disposable.add(request.observeOn(AndroidSchedulers.mainThread()).subscribe({ onSuccess(it.data) }, onError))
    }

    /**
     * The Completable counterpart of load. Its success callback takes no arguments.
     */
    private fun complete(request: Completable, onError: (Throwable) -> Unit = ::loadingError, onSuccess: () -> Unit) {
        disposable.add(request.observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError))
    }

    /**
     * Used as the default error path: getErrorTitle falls back to the app's error title string,
     * and getErrorMessage falls back to the throwable's toString.
     */
    private fun loadingError(throwable: Throwable) {
        listener.onLoadingError(getErrorTitle(throwable), getErrorMessage(throwable))
    }
}
