/*
 * Lets the user pick a date and a time slot for the acceptance of offer offerId and then record
 * it. The presenter, built with offerId, fills the header, texts and date list through the view
 * methods. Picking a day asks the presenter for that day's times, which come back through
 * showTimes into the adapter. Picking a time tells the presenter and may reveal the confirm
 * button. Confirming calls acceptanceRecord. On success, recordSuccess shows a dialog that closes
 * the screen from either button; the positive button also opens the calendar's new-event screen.
 */
package ru.talneren.superdom.presentation.fragment.publiczone.secondary

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.TimeZone

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.talneren.superdom.core.reportAnalyticsEvent
import ru.talneren.superdom.core.list.SimpleItemDecoration
import ru.talneren.superdom.core.page.ScreenUtil
import ru.talneren.superdom.core.page.StatusBar
import ru.talneren.superdom.core.utils.extensions.removeItemDecorations
import ru.talneren.superdom.data.http.model.response.data.AcceptanceDateItem
import ru.talneren.superdom.data.http.model.response.data.AcceptanceDateTimeItem
import ru.talneren.superdom.data.http.model.response.data.CalendarEventData
import ru.talneren.superdom.databinding.FragmentAcceptanceRecordBinding
import ru.talneren.superdom.domain.Constants
import ru.talneren.superdom.domain.entity.AnalyticsEvent
import ru.talneren.superdom.presentation.activity.boundary.AcceptanceRecordView
import ru.talneren.superdom.presentation.adapter.AcceptanceRecordDateTimeAdapter
import ru.talneren.superdom.presentation.dialog.MyAlertDialog
import ru.talneren.superdom.presentation.fragment.publiczone.base.BasePublicZoneFragment
import ru.talneren.superdom.presentation.presenter.AcceptanceRecordPresenter
import ru.talneren.superdom.presentation.widget.global.StatusView

/**
 * offerId defaults to 0 when the fragment is built through the no-argument constructor, which is
 * the one the system uses when it recreates a fragment.
 */
class AcceptanceRecordFragment(private val offerId: Int = 0) : BasePublicZoneFragment(), AcceptanceRecordView {
    
    private val binding get() = _binding!!

    private var _binding: FragmentAcceptanceRecordBinding? = null

    /**
     * The adapter is kept so that later presenter callbacks and the button check can reach it. It
     * stays null until showRecordDateTimeBlock runs, and the ?. calls before that do nothing.
     */
    private var dateTimeAdapter: AcceptanceRecordDateTimeAdapter? = null

    @InjectPresenter
    lateinit var presenter: AcceptanceRecordPresenter

    @ProvidePresenter
    fun providePresenter(): AcceptanceRecordPresenter = AcceptanceRecordPresenter(offerId)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAcceptanceRecordBinding.inflate(inflater)
        // Recreated by the system, the screen has lost its offer and its opener's listener, so it
        // closes.
        if (savedInstanceState != null) parentFragmentManager.beginTransaction().remove(this).commit()
        // Both steps read binding, so they must come after inflation.
        initTopPadding()
        setListener()
        return binding.root
    }

    override fun backPressClicked() {
        actionListener.onCloseClicked()
    }

    override fun updateData(any: Any?) {}
    override fun showError() {}

    private fun initTopPadding() {
        // The top padding is the status bar height plus 20 passed through ScreenUtil.toDP, so the
        // content starts below the status bar.
        binding.root.setPadding(0, StatusBar.getHeight(requireContext()) + ScreenUtil.toDP(20), 0, 0)
    }

    override fun initHeader(title: String?) {
        binding.header.title.apply {
            // Only a null title hides the view; an empty string keeps it visible.
            visibility = if (title != null) View.VISIBLE else View.GONE
            text = title
        }

    }

    override fun fillContentPage(subtitle: String?, description: String?) {
        binding.subtitle.apply {
            visibility = if (subtitle != null) View.VISIBLE else View.GONE
            text = subtitle
        }
        binding.description.apply {
            visibility = if (description != null) View.VISIBLE else View.GONE
            text = description
        }
    }

    override fun showRecordDateTimeBlock(dateTimes: ArrayList<AcceptanceDateItem>) {
        // A new decoration is made on each call, and removeItemDecorations keeps calls from
        // stacking it.
        val decoration = SimpleItemDecoration(topPadding = 24)
        dateTimeAdapter = AcceptanceRecordDateTimeAdapter(dateTimes).apply {
            actionListener = object : AcceptanceRecordDateTimeAdapter.AcceptanceRecordDateTimeListener {
                override fun pickDay(date: Int, offerId: Int) {
                    // The chosen day's times come back from the presenter through showTimes,
                    // together with the row index.
                    presenter.getTimes(date, offerId)
                }

                override fun pickTime(time: Int, offerId: Int) {
                    presenter.pickTime(time, offerId)
                    // Runs after the presenter is told, and reads the adapter's own selection
                    // flags.
                    acceptButtonUpdateStatus()
                }

                override fun removeReservedTimeStamp(timeStamp: Long?) {
                    presenter.removeReservedTimeStamp( timeStamp )
                }
            }
        }
        binding.dateTimeRv.apply {
            // Declares that the list's size does not depend on its adapter contents.
            setHasFixedSize(true)
            adapter = dateTimeAdapter
            removeItemDecorations()
            addItemDecoration(decoration)
        }
    }

    override fun updateDateTime(index: Int) {
        // Reports the reschedule event every time the presenter asks for a date row update.
        requireContext().reportAnalyticsEvent(AnalyticsEvent.PUBLIC_ZONE_ACCEPTANCE_RESHEDULE)
        dateTimeAdapter?.updateDates(index)
    }

    override fun showTimes(dateTimes: ArrayList<AcceptanceDateTimeItem>, index: Int, timeZone: String) {
        // The time zone string is passed on to the adapter along with the times.
        dateTimeAdapter?.showTimes(index, dateTimes, timeZone)
    }

    override fun updateTimes(index: Int) {
        dateTimeAdapter?.updateTimes(index)
    }

    override fun showProgress() {
        binding.statusView.showProgress()
    }

    override fun showContent() {
        binding.statusView.showContent()
    }

    override fun setErrorMessage(title: String?, message: String?) {
        binding.statusView.showError(title, message)
    }

    override fun showErrorAvailableTimes(message: String) {
        // Only shows a short toast; the status view and the list are left unchanged.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun recordSuccess(data: CalendarEventData) {
        addEventToCalendar(data)
    }

    private fun addEventToCalendar(data: CalendarEventData) {
        requireContext().reportAnalyticsEvent(AnalyticsEvent.PUBLIC_ZONE_ACCEPTANCE_ADD_TO_CALENDAR)

        val calendarAlert = MyAlertDialog(requireContext())
        // The dialog cannot be dismissed by back or an outside tap, so only its two buttons end
        // it, and both of them close this screen.
        calendarAlert.setCancelable(false)
        calendarAlert.setTitle("Добавить в календарь")
        calendarAlert.setBody("Хотите добавить событие ${data.eventTitle} в календарь?")
        calendarAlert.setPositiveButton("ДОБАВИТЬ", object :
            MyAlertDialog.OnPositiveButtonClicked {
            override fun onPositiveButtonClicked() {
                // The screen is closed first, and then the calendar intent is launched.
                actionListener.onCloseClicked()
                addToCalendar(data)
            }
        })
        calendarAlert.setNegativeButton("ОТМЕНА", object :
            MyAlertDialog.OnNegativeButtonClicked {
            override fun onNegativeButtonClicked() {
                actionListener.onCloseClicked()
            }
        })
        calendarAlert.show()

    }

    private fun addToCalendar(data: CalendarEventData) {
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        dateFormat.timeZone = TimeZone.getTimeZone(data.timezone)

        // ACTION_INSERT with the event item type opens a calendar app's editor for a new event.
        // CalendarContract reads the begin and end extras as epoch milliseconds.
        val intent = Intent(Intent.ACTION_INSERT)
        intent.type = "vnd.android.cursor.item/event"
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, data.startAt)
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, data.endAt)
        intent.putExtra(CalendarContract.Events.TITLE, data.eventTitle)

        // The request code identifies this launch's result when it returns to the fragment.
        startActivityForResult(intent, Constants.CALENDAR_REQUEST_CODE)
    }

    private fun setListener() {
        binding.header.goBackButton.setOnClickListener {
            actionListener.onCloseClicked()
        }

        binding.actionButton.setOnClickListener {
            requireContext().reportAnalyticsEvent(AnalyticsEvent.PUBLIC_ZONE_ACCEPTANCE_RECORD_CONFIRM)
            // A successful recording comes back through recordSuccess.
            presenter.acceptanceRecord()
        }

        binding.statusView.setActionListener(object : StatusView.StatusViewActionListener {
            override fun updateButtonOnClick() {
                // Retry calls loadData with no argument.
                presenter.loadData()
            }
        })
    }

    // Shows the confirm button once any time slot of any date is selected
    private fun acceptButtonUpdateStatus() {
        // Nothing happens until the adapter exists.
        val dateTimes: ArrayList<AcceptanceDateItem> = dateTimeAdapter?.dateTimes ?: return
        for (item in dateTimes) {
            // A null availableTime or a null isSelected counts as not selected. For example, with
            // dates A (times null) and B (times false, true), B matches and the button shows. The
            // button then stays visible, because this method only ever sets VISIBLE.
            if (item.availableTime?.any { it.isSelected == true } == true) {
                binding.actionButton.visibility = View.VISIBLE
                return
            }
        }
    }

}
