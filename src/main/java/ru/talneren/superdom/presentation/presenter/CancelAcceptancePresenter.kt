/*
 * Cancels an acceptance through CancelAcceptanceInteractor, which answers through the
 * AcceptanceListener set in init rather than by return value. Only two of that listener's
 * callbacks act: success and loading error. The rest are empty because this screen never asks the
 * interactor for anything else. cancelAcceptance shows progress and sends the reason. The result
 * arrives later on the listener, which either notifies the optional CancelReasonClickListener and
 * leaves the screen, or shows the error.
 */
package ru.talneren.superdom.presentation.presenter

import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.data.http.model.response.data.AcceptanceDocumentsData
import ru.talneren.superdom.data.http.model.response.data.AcceptanceFormData
import ru.talneren.superdom.data.http.model.response.data.AcceptanceRecordData
import ru.talneren.superdom.data.http.model.response.data.AcceptanceStatusData
import ru.talneren.superdom.data.http.model.response.data.AvailableTimes
import ru.talneren.superdom.data.http.model.response.data.BookingPlaceDetailData
import ru.talneren.superdom.data.http.model.response.data.CalendarEventData
import ru.talneren.superdom.domain.interactor.boundary.CancelAcceptanceInteractor
import ru.talneren.superdom.domain.listener.AcceptanceListener
import ru.talneren.superdom.domain.model.public_zone.CancelReason
import ru.talneren.superdom.domain.model.public_zone.acceptance.AcceptanceHistoryModel
import ru.talneren.superdom.presentation.activity.boundary.CancelAcceptanceView
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.CancelAcceptanceFragment
import ru.talneren.superdom.presentation.model.AcceptanceDefectMediaModel
import ru.talneren.superdom.presentation.presenter.base.BasePresenter

/**
 * Cancels the acceptance record of offerId with the user's comment; on success tells the listener
 * (the status screen reloads) and closes.
 */
class CancelAcceptancePresenter(
    private val offerId: Int,
    private val listener: CancelAcceptanceFragment.CancelReasonClickListener?,
) : BasePresenter<CancelAcceptanceView>() {

    @Inject lateinit var interactor: CancelAcceptanceInteractor
    @Inject lateinit var router: Router

    init {
        MyApplication.getAppComponent().inject(this)
        // Injection must run first because interactor is lateinit, and reading it before inject
        // would throw. The listener must also be set before any cancelAcceptance call, or the
        // result has no receiver.
        interactor.setListener(object : AcceptanceListener {
            override fun acceptanceCancelSuccess() {
                // The host is told before the router exits. When the host listener is null, the
                // screen still closes.
                listener?.onAcceptanceCanceled()
                router.exit()
            }

            override fun onLoadingError(title: String?, message: String?) {
                // The title and message come from the interactor as given. The progress shown by
                // cancelAcceptance is left to BasePresenter.showError.
                showError(title, message)
            }

            // This callback and the ones below are left empty because the interface requires them,
            // but no request from this screen produces them.
            override fun loadAcceptanceHistorySuccess(data: AcceptanceHistoryModel) {}
            override fun detailsAcceptanceLoadedSuccess(data: BookingPlaceDetailData) {}
            override fun dateAcceptanceLoadedSuccess(data: AcceptanceRecordData?) {}
            override fun timeAcceptanceLoadedSuccess(data: AvailableTimes?, offerId: Int) {}
            override fun acceptanceFormDataLoadedSuccess(data: AcceptanceFormData?) {}
            override fun loadAcceptanceStatusSuccess(data: AcceptanceStatusData?) {}
            override fun documentsLoadedSuccess(data: AcceptanceDocumentsData) {}
            override fun fileUploadedSuccess(data: AcceptanceDefectMediaModel) {}
            override fun acceptanceRecordSuccess(data: CalendarEventData) {}
            override fun acceptanceFinishedSuccess() {}
            override fun showAcceptanceFinishedError(errorMessage: String?) {}
            override fun addDefectSuccess() {}
            override fun showErrorAvailableTimes(message: String) {}
        })
    }

    /**
     * Moxy calls this once per presenter, so the header and cancel button are set up only once and
     * not on every reattach.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.initHeader()
        viewState.initCancelButton()
    }

    /** Nothing to load: the form shows at once. */
    override fun loadData(withProgress: Boolean) {
        // withProgress is ignored because there is no request here.
        viewState.showContent()
    }

    fun cancelAcceptance(reason: String) {
        // Progress stays on until the listener reports success, when the screen exits, or an
        // error.
        viewState.showProgress()
        // The user's text is wrapped in a CancelReason, which is the only data sent along with
        // offerId.
        interactor.cancelAcceptance(offerId, CancelReason(reason))
    }

    fun goBack() {
        // Leaving by back sends nothing and never calls the host listener.
        router.exit()
    }

    override fun onDestroy() {
        // The interactor's own pending work is disposed here, because this presenter holds no
        // disposables of its own.
        interactor.dispose()
    }
}
