/*
 * Runs a booking screen where the user picks acceptance dates and times for several offers under
 * one acceptance id. loadData asks the interactor for dates. The listener callback stores them in
 * cachedDates and passes them to the view. Choosing a date marks it selected and requests that
 * offer's times, which come back through timeAcceptanceLoadedSuccess and are stored on the cached
 * item with the same offerId. reservedDateTime holds picked timestamps so a time taken in one
 * offer shows unavailable in the others. acceptanceRecord then gathers the selected times from the
 * cached items and submits them.
 */
package ru.talneren.superdom.presentation.presenter

import javax.inject.Inject

import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.data.http.model.request.item.AcceptanceRecordRequestBodyData
import ru.talneren.superdom.data.http.model.request.item.AcceptanceRecordRequestData
import ru.talneren.superdom.data.http.model.response.data.AcceptanceDateItem
import ru.talneren.superdom.data.http.model.response.data.AcceptanceDocumentsData
import ru.talneren.superdom.data.http.model.response.data.AcceptanceFormData
import ru.talneren.superdom.data.http.model.response.data.AcceptanceRecordData
import ru.talneren.superdom.data.http.model.response.data.AcceptanceStatusData
import ru.talneren.superdom.data.http.model.response.data.AvailableTimes
import ru.talneren.superdom.data.http.model.response.data.BookingPlaceDetailData
import ru.talneren.superdom.data.http.model.response.data.CalendarEventData
import ru.talneren.superdom.domain.Constants
import ru.talneren.superdom.domain.interactor.boundary.AcceptanceInteractor
import ru.talneren.superdom.domain.listener.AcceptanceListener
import ru.talneren.superdom.domain.model.public_zone.acceptance.AcceptanceHistoryModel
import ru.talneren.superdom.presentation.activity.boundary.AcceptanceRecordView
import ru.talneren.superdom.presentation.model.AcceptanceDefectMediaModel
import ru.talneren.superdom.presentation.presenter.base.BasePresenter

/**
 * id selects the acceptance whose dates are requested in loadData.
 */
class AcceptanceRecordPresenter(private val id: Int): BasePresenter<AcceptanceRecordView>() {

    @Inject lateinit var interactor: AcceptanceInteractor

    /**
     * Set only from a successful date load, so until then getTimes, showTimes, pickTime and
     * acceptanceRecord walk nothing. The same objects go to the view, so flags changed here are
     * redrawn through update calls that use the item's index in this list.
     */
    private var cachedDates: ArrayList<AcceptanceDateItem>? = null

    /**
     * Picked timestamps, kept as Long to compare with time timestamps; as a list it can hold the
     * same time twice, and one removal drops only one copy.
     */
    private var reservedDateTime: ArrayList<Long> = ArrayList()

    /**
     * Injection has to run before setListener, which reads the lateinit interactor.
     */
    init {
        MyApplication.getAppComponent().inject(this)
        setListener()
    }

    private fun setListener() {
        interactor.setListener(object : AcceptanceListener {
            // A null result changes nothing on screen, neither content nor error.
            override fun dateAcceptanceLoadedSuccess(data: AcceptanceRecordData?) {
                if (data != null) {
                    viewState.showContent()
                    fillScreen(data)
                }
            }

            override fun loadAcceptanceHistorySuccess(data: AcceptanceHistoryModel) {
                TODO("Not yet implemented")
            }

            // Times for the offer only reach the cache and view when the result is non-null.
            override fun timeAcceptanceLoadedSuccess(data: AvailableTimes?, offerId: Int) {
                if (data != null) {
                    showTimes(data, offerId)
                }
            }

            override fun fileUploadedSuccess(data: AcceptanceDefectMediaModel) {
                TODO("Not yet implemented")
            }

            override fun addDefectSuccess() {
                TODO("Not yet implemented")
            }

            override fun showErrorAvailableTimes(message: String) {
                viewState.showErrorAvailableTimes(message)
            }

            // Clears the progress shown by acceptanceRecord before reporting the created event.
            override fun acceptanceRecordSuccess(data: CalendarEventData) {
                viewState.showContent()
                viewState.recordSuccess(data)
            }

            override fun documentsLoadedSuccess(data: AcceptanceDocumentsData) {
                TODO("Not yet implemented")
            }

            override fun acceptanceCancelSuccess() {
                TODO("Not yet implemented")
            }

            override fun showAcceptanceFinishedError(errorMessage: String?) {
                TODO("Not yet implemented")
            }

            override fun acceptanceFinishedSuccess() {
                TODO("Not yet implemented")
            }

            // Switches the view to its error state and then fills in the optional title and
            // message.
            override fun onLoadingError(title: String?, message: String?) {
                viewState.showError()
                viewState.setErrorMessage(title, message)
            }

            override fun acceptanceFormDataLoadedSuccess(data: AcceptanceFormData?) {}

            override fun detailsAcceptanceLoadedSuccess(data: BookingPlaceDetailData) {}

            override fun loadAcceptanceStatusSuccess(data: AcceptanceStatusData?) {}
        })
    }

    /**
     * Finds the cached item whose offerId matches, flags every returned time already in
     * reservedDateTime as unavailable, and only then stores and shows them. Example: reserved
     * [1000] with times 1000 and 2000 leaves 1000 unavailable and 2000 unchanged. The index passed
     * to the view is the item's position in cachedDates.
     */
    private fun showTimes(times: AvailableTimes, offerId: Int) {
        cachedDates?.forEachIndexed { index, acceptanceDateItem ->
            if (acceptanceDateItem.offerId == offerId) {
                times.items?.forEach { time ->
                    reservedDateTime.forEach {
                        if (time.timestamp == it) {
                            time.isAvailable = false
                        }
                    }
                }
                // Stored on the item so pickTime, removeReservedTimeStamp and acceptanceRecord can
                // later see these times.
                acceptanceDateItem.availableTime = times.items
                viewState.showTimes(
                    times.items!!,
                    index,
                    times.timezone ?: Constants.DEFAULT_TIME_ZONE
                )
            }
        }
    }

    private fun fillScreen(data: AcceptanceRecordData) {
        viewState.initHeader(data.title)
        viewState.fillContentPage(data.subTitle, data.description)
        data.acceptanceDates?.forEachIndexed { index, item ->
            if (index == 1) {
                item.firstElement = true
            }
        }
        // Only a non-null list replaces the cache, so a response without dates shows the
        // previously cached list again.
        data.acceptanceDates?.let { cachedDates = it }
        if (cachedDates != null) {
            viewState.showRecordDateTimeBlock(cachedDates as ArrayList<AcceptanceDateItem>)
        }
    }

    /**
     * Only requests the data; the result arrives through dateAcceptanceLoadedSuccess or
     * onLoadingError.
     */
    override fun loadData(withProgress: Boolean) {
        super.loadData(withProgress)
        interactor.getDateAcceptance(id)
    }

    /**
     * In the matching offer, marks the date equal to timeStampDate as selected and clears any
     * other selected date there, redrawing that row on each change. Stored timestamps are
     * converted to Int before comparing.
     */
    fun getTimes(timeStampDate: Int, offerId: Int) {
        cachedDates?.forEachIndexed { index, acceptanceDateItem ->
            if (acceptanceDateItem.offerId == offerId) {
                acceptanceDateItem.availableDates.availableDates.forEach {
                    if (it.timestamp.toInt() == timeStampDate) {
                        it.isSelected = true
                        viewState.updateDateTime(index)
                    } else if (it.isSelected!!) {
                        it.isSelected = false
                        viewState.updateDateTime(index)
                    }
                }
            }
        }
        // Times are requested even when no cached offer matched; the answer is handled in
        // showTimes.
        interactor.getTimes(offerId, timeStampDate)
    }

    /**
     * Sends one entry for each selected time across all offers, using the first available user as
     * responsibleUserId. With nothing selected, the body is still sent, empty.
     */
    fun acceptanceRecord() {
        val body: ArrayList<AcceptanceRecordRequestData> = ArrayList()
        cachedDates?.forEach {
            it.availableTime?.forEach { time ->
                if (time.isSelected == true) {
                    body.add(AcceptanceRecordRequestData(
                        responsibleUserId = time.availableUsers?.first()?.id,
                        date = time.timestamp.toInt(),
                        offerId = it.offerId
                    ))
                }
            }
        }
        // Progress stays on until acceptanceRecordSuccess or onLoadingError replaces it.
        viewState.showProgress()
        interactor.acceptanceRecord(AcceptanceRecordRequestBodyData(body))
    }

    /**
     * Reserves the time, then marks it unavailable in every other offer whose times have loaded.
     * Each such row is redrawn even when nothing in it changed. Example: picking 1000 for offer 5
     * flags 1000 in offer 7 but leaves offer 5 as it was.
     */
    fun pickTime(time: Int, offerId: Int) {
        reservedDateTime.add(time.toLong())
        cachedDates?.forEachIndexed { index, item ->
            if (item.offerId != offerId) {
                item.availableTime?.let { availableTimes ->
                    availableTimes.forEach { availableTime ->
                        reservedDateTime.forEach {
                            if (availableTime.timestamp == it) {
                                // A time reserved by any pick shows taken in the other offers.
                                availableTime.isAvailable = false
                            }
                        }
                    }
                    viewState.updateTimes(index)
                }
            }
        }
    }

    /**
     * Drops one copy of the timestamp from the reservations. Then, in every offer, any time with
     * that timestamp that is flagged unavailable becomes available, and its row is redrawn once
     * per such time. Null changes nothing.
     */
    fun removeReservedTimeStamp(timeStamp: Long?) {
        timeStamp?.let { reservedDateTime.remove(it) }
        cachedDates?.forEachIndexed { index, item ->
            item.availableTime?.forEach { availableTime ->
                if(timeStamp != null && availableTime.timestamp == timeStamp &&
                    !availableTime.isAvailable) {
                    availableTime.isAvailable = true
                    viewState.updateTimes(index)
                }
            }
        }
    }
}
