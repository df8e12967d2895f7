/*
 * Loads the cancel form for the booking, keeps its list of reasons, lets the user pick one in a
 * dialog and then sends that pick with a comment. A null bookingId is sent as 0 in both requests.
 * errorButtonAction tracks which request ran last, so the one error button can either reload the
 * form or simply show the filled form again after a failed cancel.
 */
package ru.talneren.superdom.presentation.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.data.http.base.BaseError
import ru.talneren.superdom.data.http.model.request.CancelBookingData
import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository
import ru.talneren.superdom.domain.model.ListPickerModel
import ru.talneren.superdom.presentation.activity.boundary.CancelBookingView
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.CancelBookingFragment.CancelBookingFragmentErrorButtonActionType
import ru.talneren.superdom.presentation.presenter.base.BasePresenter

/** Cancels a booking with a reason picked from the server's list and the user's comment. */
class CancelBookingPresenter(private val bookingId: Int?) : BasePresenter<CancelBookingView>() {

    @Inject lateinit var repository: PublicZoneRepository

    private val disposable = CompositeDisposable()
    /**
     * Replaced on every form load. It is empty when the server sends no reasons.
     */
    private var cancelReasonList = ArrayList<ListPickerModel>()
    /**
     * Stays null until a reason is picked, and is sent as null if the user cancels without picking
     * one.
     */
    private var cancelReasonId: Int? = null

    /** What the error state's button does: load the form again, or return to it after a failed cancel. */
    private var errorButtonAction = CancelBookingFragmentErrorButtonActionType.CANCEL_BOOKING_FORM

    init {
        MyApplication.getAppComponent().inject(this)
    }

    override fun loadData(withProgress: Boolean) {
        super.loadData(withProgress)
        // Reset here so that a failed form load makes the error button reload the form.
        errorButtonAction = CancelBookingFragmentErrorButtonActionType.CANCEL_BOOKING_FORM
        disposable.add(repository.getCancelBookingForm(bookingId ?: 0).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
            val form = response.data
            viewState.initHeader(form.title.orEmpty())
            viewState.initSubTitle(form.subTitle.orEmpty())
            viewState.initButtons(form.button)
            // Null reasons become an empty list, so the dialog opens with nothing to pick.
            cancelReasonList = form.reasons ?: ArrayList()
            viewState.showContent()
        }, ::onError))
    }

    fun openCancelReasonDialog() {
        // Copies are marked so the stored list is never changed. For ids 1, 2 and 3 with a pick of
        // 2, only 2 is selected. With no pick, none are selected.
        viewState.showCancelReasonDialog(ArrayList(cancelReasonList.map { it.copy(isSelected = it.id == cancelReasonId) }))
    }

    fun changeCancelBookingReason(id: Int) {
        cancelReasonId = id
        // first() throws if the id is missing, so the id must come from the dialog built from
        // cancelReasonList.
        viewState.showCancelReasonValue(cancelReasonList.first { it.id == id }.title)
    }

    fun cancelBooking(comment: String) {
        // Set before the request, so a failure's error button shows the form again rather than
        // reloading it.
        errorButtonAction = CancelBookingFragmentErrorButtonActionType.CANCEL_BOOKING
        viewState.showProgress()
        disposable.add(repository.cancelBooking(bookingId ?: 0, CancelBookingData(cancelReasonId, comment))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.closeScreenAndUpdate() }, ::onError))
    }

    fun updateButtonClick() {
        when (errorButtonAction) {
            // A retry of the form load shows progress again.
            CancelBookingFragmentErrorButtonActionType.CANCEL_BOOKING_FORM -> loadData(true)
            CancelBookingFragmentErrorButtonActionType.CANCEL_BOOKING -> viewState.showContent()
        }
    }

    private fun onError(throwable: Throwable) {
        // A throwable that is not a BaseError gives a null title.
        showError((throwable as? BaseError)?.title, throwable.message)
    }

    override fun onDestroy() {
        disposable.dispose()
    }
}
