/*
 * Copies the incoming dates and checked ids from its arguments into firstDate, secondDate and
 * selected, then loads the filter options from PosterRepository and draws one checkbox per option.
 * Checkboxes write straight into selected and the date pickers into the two date fields; apply
 * only turns that state into the result bundle. Dependencies are injected in onViewCreated, so
 * repository and router must not be used before it.
 */
package ru.talneren.superdom.presentation.fragment.poster

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Router
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.data.http.base.BaseError
import ru.talneren.superdom.data.http.model.response.data.PosterFilterValue
import ru.talneren.superdom.data.http.repository.PosterRepository
import ru.talneren.superdom.databinding.HeaderLayoutBinding
import ru.talneren.superdom.presentation.widget.global.StatusView

/**
 * The poster filters: a date range and the categories, age limits and costs the server offers.
 * Apply sets the activity's "filterKey" result (dates in ms, ids as comma lists; unset ones left
 * out) and goes back.
 */
class PosterFiltersFragment : Fragment(R.layout.fragment_poster_filters) {

    @Inject
    lateinit var repository: PosterRepository

    @Inject
    lateinit var router: Router

    private val disposable = CompositeDisposable()
    private var firstDate: Long? = null
    private var secondDate: Long? = null
    /**
     * Holds one set per group key, each put there in onViewCreated, so the getValue calls below
     * cannot miss.
     */
    private val selected = mutableMapOf<String, MutableSet<Int>>()

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MyApplication.getAppComponent().inject(this)
        val args = requireArguments()
        // get rather than getLong keeps an absent date null instead of 0; a group with no ids in
        // the arguments starts as an empty set.
        firstDate = args.get(FIRST_DATE) as Long?
        secondDate = args.get(SECOND_DATE) as Long?
        GROUPS.keys.forEach { selected[it] = args.getIntArray(it)?.toMutableSet() ?: mutableSetOf() }

        val header = HeaderLayoutBinding.bind(ViewCompat.requireViewById(view, R.id.header))
        header.title.setText(R.string.poster_filters_title)
        header.goBackButton.setOnClickListener { router.exit() }
        val from = ViewCompat.requireViewById<TextView>(view, R.id.firstDate)
        val to = ViewCompat.requireViewById<TextView>(view, R.id.secondDate)
        showDates(from, to)
        // The from date is the start of the picked day in the device's time zone.
        from.setOnClickListener { pickDate(firstDate) { day -> firstDate = day.timeInMillis; showDates(from, to) } }
        to.setOnClickListener {
            // The to date is the next day's start minus 1 ms, that is the last millisecond of the
            // picked day, so the range covers that whole day.
            pickDate(secondDate) { day ->
                day.add(Calendar.DAY_OF_MONTH, 1)
                secondDate = day.timeInMillis - 1
                showDates(from, to)
            }
        }
        ViewCompat.requireViewById<View>(view, R.id.apply).setOnClickListener { apply() }

        val statusView = ViewCompat.requireViewById<StatusView>(view, R.id.statusView)
        // Retry repeats the same load, showing progress again and rebuilding the groups.
        statusView.setActionListener(object : StatusView.StatusViewActionListener {
            override fun updateButtonOnClick() = load(view, statusView)
        })
        load(view, statusView)
    }

    private fun load(view: View, statusView: StatusView) {
        statusView.showProgress()
        // Kept in disposable so onDestroyView can drop a response that arrives after the view is
        // gone.
        disposable.add(
            repository.getFilters()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        showGroup(view, CATEGORY_ID, it.data.categories)
                        showGroup(view, AGE_LIMIT_ID, it.data.ageLimits)
                        showGroup(view, COST, it.data.costs)
                        statusView.showContent()
                    },
                    { statusView.showError((it as? BaseError)?.title, it.message) }
                )
        )
    }

    private fun showGroup(view: View, key: String, values: List<PosterFilterValue>) {
        val group = ViewCompat.requireViewById<LinearLayout>(view, GROUPS.getValue(key))
        // The old checkboxes are removed first, so a repeated load never duplicates options.
        group.removeAllViews()
        values.forEach { value ->
            group.addView(CheckBox(requireContext()).apply {
                text = value.title
                // The tick comes from selected, so choices made before a reload survive it.
                isChecked = value.id in selected.getValue(key)
                // Adds or removes the option's id; adding an id that is already present changes
                // nothing.
                setOnCheckedChangeListener { _, checked ->
                    if (checked) selected.getValue(key) += value.id else selected.getValue(key) -= value.id
                }
            })
        }
    }

    /** Calls [onPicked] with the start of the picked day. */
    private fun pickDate(current: Long?, onPicked: (Calendar) -> Unit) {
        val day = Calendar.getInstance().apply { current?.let { timeInMillis = it } }
        DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
            onPicked(Calendar.getInstance().apply {
                // clear drops the time of day before the date is set, so the Calendar holds
                // midnight of the picked day.
                clear()
                set(year, month, dayOfMonth)
            })
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun showDates(from: TextView, to: TextView) {
        // An unset end shows the any-date text instead of a date.
        val format = SimpleDateFormat("d MMMM yyyy", Locale("ru"))
        val any = getString(R.string.poster_filters_any_date)
        from.text = getString(R.string.poster_filters_from, firstDate?.let { format.format(Date(it)) } ?: any)
        to.text = getString(R.string.poster_filters_to, secondDate?.let { format.format(Date(it)) } ?: any)
    }

    private fun apply() {
        val result = Bundle()
        firstDate?.let { result.putLong(FIRST_DATE, it) }
        secondDate?.let { result.putLong(SECOND_DATE, it) }
        // Empty groups are left out; the rest become sorted comma lists, so checked ids 7, 2 and 5
        // give 2,5,7.
        selected.filterValues { it.isNotEmpty() }.forEach { (key, ids) -> result.putString(key, ids.sorted().joinToString(",")) }
        // Sent through the activity's fragment manager, so only a listener registered there under
        // filterKey receives it.
        requireActivity().supportFragmentManager.setFragmentResult(FILTER_KEY, result)
        router.exit()
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the container usable for a view created later.
        disposable.clear()
        super.onDestroyView()
    }

    companion object {
        private const val FILTER_KEY = "filterKey"
        private const val FIRST_DATE = "firstDateKey"
        private const val SECOND_DATE = "secondDateKey"
        private const val CATEGORY_ID = "categoryIdKey"
        private const val AGE_LIMIT_ID = "ageLimitIdKey"
        private const val COST = "costKey"
        /**
         * Fixes which keys are read, drawn and returned, and the container that each group's
         * checkboxes go into.
         */
        private val GROUPS = mapOf(CATEGORY_ID to R.id.categories, AGE_LIMIT_ID to R.id.ageLimits, COST to R.id.costs)

        /** [selected] holds the checked ids under "categoryIdKey", "ageLimitIdKey" and "costKey". */
        fun create(firstDate: Long?, secondDate: Long?, selected: MutableMap<String, List<Int>?>): Fragment =
            PosterFiltersFragment().apply {
                // Null dates and id lists go in as null values, which onViewCreated reads as unset
                // or empty; keys outside the three groups are stored but never read.
                arguments = bundleOf(FIRST_DATE to firstDate, SECOND_DATE to secondDate,
                    *selected.map { (key, ids) -> key to ids?.toIntArray() }.toTypedArray())
            }
    }
}
