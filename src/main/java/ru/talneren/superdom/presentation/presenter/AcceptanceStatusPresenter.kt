/*
 * Shows the state of one acceptance and lets the user open a screen to cancel it. Loading and a
 * successful cancellation both call getStatusAcceptance. The status comes back through
 * loadAcceptanceStatusSuccess, which fills the header, texts and buttons and then shows the
 * content. A null status goes down the same error path as a failed load, with no title or message.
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
import ru.talneren.superdom.domain.interactor.boundary.AcceptanceInteractor
import ru.talneren.superdom.domain.listener.AcceptanceListener
import ru.talneren.superdom.domain.model.public_zone.acceptance.AcceptanceHistoryModel
import ru.talneren.superdom.presentation.activity.boundary.AcceptanceStatusView
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.CancelAcceptanceFragment
import ru.talneren.superdom.presentation.model.AcceptanceDefectMediaModel
import ru.talneren.superdom.presentation.presenter.base.BasePresenter
import ru.talneren.superdom.presentation.screens.public_zone.PZScreens

/**
 * id is used both for the status request and for the cancel screen.
 */
class AcceptanceStatusPresenter(private val id: Int): BasePresenter<AcceptanceStatusView>() {

    @Inject lateinit var interactor: AcceptanceInteractor
    @Inject lateinit var router: Router

    /**
     * Injection must come before setListener, which uses the lateinit interactor.
     */
    init {
        MyApplication.getAppComponent().inject(this)
        setListener()
    }

    private fun setListener() {
        interactor.setListener(object : AcceptanceListener {
            override fun showAcceptanceFinishedError(errorMessage: String?) {
                TODO("Not yet implemented")
            }

            override fun acceptanceFinishedSuccess() {
                TODO("Not yet implemented")
            }

            override fun loadAcceptanceHistorySuccess(data: AcceptanceHistoryModel) {
                TODO("Not yet implemented")
            }

            // Shows progress and fetches the status again, so the screen reflects the
            // cancellation.
            override fun acceptanceCancelSuccess() {
                viewState.showProgress()
                interactor.getStatusAcceptance(id)
            }

            override fun acceptanceRecordSuccess(data: CalendarEventData) {
                TODO("Not yet implemented")
            }

            override fun documentsLoadedSuccess(data: AcceptanceDocumentsData) {
                TODO("Not yet implemented")
            }

            // A missing status is reported through onLoadingError with null title and message.
            override fun loadAcceptanceStatusSuccess(data: AcceptanceStatusData?) {
                if (data != null) {
                    fillScreen(data)
                } else {
                    onLoadingError(null, null)
                }
            }

            override fun onLoadingError(title: String?, message: String?) {
                viewState.showError()
                viewState.setErrorMessage(title, message)
            }

            override fun acceptanceFormDataLoadedSuccess(data: AcceptanceFormData?) {}

            override fun addDefectSuccess() {}

            override fun dateAcceptanceLoadedSuccess(data: AcceptanceRecordData?) {}

            override fun detailsAcceptanceLoadedSuccess(data: BookingPlaceDetailData) {}

            override fun fileUploadedSuccess(data: AcceptanceDefectMediaModel) {}

            override fun showErrorAvailableTimes(message: String) {}

            override fun timeAcceptanceLoadedSuccess(data: AvailableTimes?, offerId: Int) {}
        })
    }

    /**
     * The header also gets whether a defects history exists.
     */
    private fun fillScreen(data: AcceptanceStatusData) {
        viewState.initHeader(data.title, data.hasDefectsHistory)
        viewState.fillContentPage(data.subTitle, data.description)
        // Only the first button is shown; a null or empty list leaves the action button untouched.
        data.buttons?.let {
            if(it.isNotEmpty())
                viewState.initActionButton(it.first())
        }
        // An empty list hides the description button, but null leaves it as it was.
        data.descriptionButtons?.let {
            if(it.isEmpty())
                viewState.hideDescriptionButton()
            else
                viewState.setDescriptionButton(it)
        }
        // Content becomes visible only after every part has been filled.
        viewState.showContent()
    }

    /**
     * The status request is started before the base class handling runs; the reply comes through
     * the listener.
     */
    override fun loadData(withProgress: Boolean) {
        interactor.getStatusAcceptance(id)
        super.loadData(withProgress)
    }

    fun openCancelAcceptanceFragment() {
        // A successful cancellation reloads this screen. The listener is handed to the cancel screen
        // and keeps a reference to this presenter.
        val onCancelReasonClickListener = object : CancelAcceptanceFragment.CancelReasonClickListener {
            override fun onAcceptanceCanceled() {
                loadData()
            }
        }
        // The cancel screen gets this acceptance's id together with the listener that reloads this
        // screen.
        router.navigateTo(PZScreens.CancelAcceptanceScreen(id, onCancelReasonClickListener))
    }

}
