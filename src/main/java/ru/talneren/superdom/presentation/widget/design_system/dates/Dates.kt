/*
 * Horizontal strip of dates shown in a RecyclerView: date items come in as epoch-second values or
 * as ready DateItem objects and are handed to a DatesAdapter. A DatesMonthsMarginDecoration adds
 * month spacing, and the row height switches between a tall and a short value. Clicks from the
 * adapter mark the item as checked and are then passed on to an OnDateItemClickListener. In layout
 * edit mode, the strip fills itself with preview dates and uses fixed heights.
 */
package ru.talneren.superdom.presentation.widget.design_system.dates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.TimeZone
import ru.talneren.superdom.R
import ru.talneren.superdom.core.page.ScreenUtil
import ru.talneren.superdom.core.utils.extensions.removeItemDecorations
import ru.talneren.superdom.presentation.widget.design_system.base.BaseComponentView
import ru.talneren.superdom.presentation.widget.design_system.dates.common.DateItem
import ru.talneren.superdom.presentation.widget.design_system.dates.common.DatesAdapter
import ru.talneren.superdom.presentation.widget.design_system.dates.common.DatesMonthsMarginDecoration

/**
 * 101 preview days, from today (offset 0) up to and including DAYS_AFTER_TODAY.
 */
private val PREVIEW_RANGE = (0..DAYS_AFTER_TODAY)
private const val SECONDS_IN_DAY = 86400
// scale of the heights used in the edit mode preview
private const val MOCKUP_DP = 3
private const val BIG_HEIGHT = 76
private const val SMALL_HEIGHT = 52
private const val BASE_TOP_PADDING = 8
private const val BASE_BOTTOM_PADDING = 8
private const val DAYS_AFTER_TODAY = 100
private const val MILLISECONDS_IN_SECOND = 1000

class Dates @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseComponentView(context, attrs){
    private val view: View
    private val recyclerView: RecyclerView
    private var adapter: DatesAdapter? = null
    private var listener: OnDateItemClickListener? = null
    private var showMonths: Boolean = false
    /**
     * These defaults stay in place only in edit mode: 76 * 3 = 228 and 52 * 3 = 156.
     */
    private var bigHeight = BIG_HEIGHT * MOCKUP_DP
    private var smallHeight = SMALL_HEIGHT * MOCKUP_DP
    private var timezone: TimeZone = TimeZone.getDefault()
    private var dates = arrayListOf<DateItem>()

    init {
        view = LayoutInflater.from(context).inflate(R.layout.dates, this, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        // Heights must be set before initAttrs, because setShowMonths there calls initHeight and
        // reads them.
        if (isInEditMode.not()) {
            bigHeight = ScreenUtil.toDP(BIG_HEIGHT)
            smallHeight = ScreenUtil.toDP(SMALL_HEIGHT)
        }
        initAttrs(attrs)
        initView()
    }

    private fun initView() {
        if (isInEditMode) {
            val items = arrayListOf<Long>()
            for (i in PREVIEW_RANGE) {
                // Values are epoch seconds, one day apart; for example, i = 2 gives now + 172800.
                items.add(System.currentTimeMillis() / MILLISECONDS_IN_SECOND + SECONDS_IN_DAY * i)
            }
            setItemsLong(items)
        }

        setMainView(view)
    }

    private fun initAttrs(mAttrs: AttributeSet?) {
        // The decoration created by setShowMonths here still uses the default timezone and an
        // empty list. initRecyclerView replaces it once items arrive.
        val attributes = context.obtainStyledAttributes(mAttrs, R.styleable.Dates)
        val showMonths = attributes.getBoolean(R.styleable.Dates_datesShowMonths, true)
        var paddingTop =
            attributes.getDimensionPixelSize(R.styleable.Dates_datesTopPadding, ScreenUtil.toDP(BASE_TOP_PADDING, isInEditMode))
        var paddingBottom =
            attributes.getDimensionPixelSize(R.styleable.Dates_datesBottomPadding, ScreenUtil.toDP(BASE_BOTTOM_PADDING, isInEditMode))
        val padding =
            attributes.getDimensionPixelSize(R.styleable.Dates_datesVerticalPadding, ScreenUtil.toDP(BASE_TOP_PADDING, isInEditMode))
        // a common padding, when set, overrides both top and bottom paddings
        if (padding != ScreenUtil.toDP(BASE_TOP_PADDING, isInEditMode)) {
            paddingTop = padding
            paddingBottom = paddingTop
        }

        setShowMonths(showMonths)
        setTopPadding(paddingTop)
        setBottomPadding(paddingBottom)

        val timezone = attributes.getString(R.styleable.Dates_datesTimezone)
        // A missing or empty attribute falls back to the device zone.
        this.timezone = if (timezone.isNullOrEmpty()) TimeZone.getDefault() else TimeZone.getTimeZone(
            timezone
        )

        attributes.recycle()
    }

    fun selectItem(position: Int) {
        val item = dates[position]
        selectItem(item)
    }

    fun selectItem(item: DateItem) {
        // Does nothing until a non-empty list has created the adapter. Unlike
        // selectItem(position), it does not read the list by index, so item must already be in
        // dates for the index to match.
        adapter?.let { datesAdapter ->
            val position = dates.indexOf(item)
            datesAdapter.checkItem(item, position)
            listener?.onItemClick(position, item)
        }
    }

    fun getItem(position: Int): DateItem {
        return dates[position]
    }

    fun setShowMonths(showMonths: Boolean) {
        // The decoration is rebuilt because it takes showMonths at construction.
        this.showMonths = showMonths
        setRecyclerViewDecoration()
        initHeight()
    }

    private fun initHeight() {
        recyclerView.layoutParams.apply {
            height = if (showMonths) bigHeight else smallHeight
        }
    }

    fun setItemsLong(items: ArrayList<Long>) {
        // Replaces the current dates; ids restart at 0 on every call.
        this.dates = arrayListOf()
        items.forEachIndexed { index, date ->
            this.dates.add(DateItem(id = index, date = date))
        }
        initRecyclerView()
    }

    fun setItems(items: ArrayList<DateItem>) {
        // Keeps the caller's list object itself, so getItem and selectItem see later changes the
        // caller makes to it.
        this.dates = items
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // With an empty list, the previous adapter, if any, stays attached.
        if (dates.isNotEmpty()) {
            adapter = DatesAdapter(dates, timezone, isInEditMode)
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = this@Dates.adapter
                // Disabling item animations means checkItem changes are drawn without transition
                // animations.
                itemAnimator = null
                // Called again here because the decoration holds the dates list and timezone it
                // was built with. After setItems or setItemsLong, the list has changed.
                setRecyclerViewDecoration()
            }
            adapter?.setOnClickListener(object : DatesAdapter.OnClickListener {
                override fun onItemClick(dateItem: DateItem, position: Int) {
                    adapter?.apply {
                        // Checks the item first, then notifies the listener, in the same order as
                        // selectItem.
                        checkItem(dateItem, position)
                    }
                    listener?.onItemClick(position, dateItem)
                }

            })
        }
    }

    private fun setRecyclerViewDecoration() {
        recyclerView.apply {
            // Clears the old decorations first; otherwise each call would add another margin
            // decoration on top.
            removeItemDecorations()
            addItemDecoration(
                DatesMonthsMarginDecoration(
                    dates,
                    timezone,
                    context,
                    showMonths,
                    isInEditMode
                )
            )
        }
    }

    fun setTimezone(timezone: TimeZone) {
        // Only stores the zone. It takes effect for adapters and decorations created afterwards,
        // through setItems, setItemsLong or setShowMonths.
        this.timezone = timezone
    }

    fun setTimezone(id: String) {
        this.timezone = TimeZone.getTimeZone(id)
    }

    fun setOnDateItemClickListener(listener: OnDateItemClickListener?) {
        this.listener = listener
    }

    interface OnDateItemClickListener {
        fun onItemClick(position: Int, item: DateItem)
    }
}
