/*
 * Shows one row per AcceptanceDateItem in dateTimes, each with an icon, titles, a horizontal date
 * picker and a horizontal time-slot list, and sends the user's choices to actionListener. Picking
 * a date shows a progress bar and calls pickDay; the listener then loads slots and passes them
 * back through showTimes(index, ...), which finds the laid-out holder for that row. updateDates
 * and updateTimes redraw a row's date or time adapter after outside data changes. The recyclerView
 * reference used for these lookups is only set once the adapter is attached.
 */
package ru.talneren.superdom.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.talneren.superdom.core.list.AcceptanceCalendarItemDecoration
import ru.talneren.superdom.core.list.SimpleItemDecoration
import ru.talneren.superdom.core.utils.extensions.removeItemDecorations
import ru.talneren.superdom.data.http.model.response.data.AcceptanceDateItem
import ru.talneren.superdom.data.http.model.response.data.AcceptanceDateTimeItem
import ru.talneren.superdom.databinding.AcceptanceRecordDateTimeItemViewBinding
import ru.talneren.superdom.presentation.adapter.publiczone.AcceptanceDateAdapter
import ru.talneren.superdom.presentation.adapter.publiczone.AcceptanceTimeAdapter

class AcceptanceRecordDateTimeAdapter(val dateTimes: ArrayList<AcceptanceDateItem>) : RecyclerView.Adapter<AcceptanceRecordDateTimeAdapter.ViewHolder>() {

    /**
     * Null until onAttachedToRecyclerView runs, so the index-based methods do nothing before the
     * adapter is attached.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Each holder copies this value in onCreateViewHolder, so it must be assigned before holders
     * are created; a later assignment does not reach existing holders.
     */
    var actionListener: AcceptanceRecordDateTimeListener? = null

    interface AcceptanceRecordDateTimeListener {
        fun pickDay(date: Int, offerId: Int)
        fun pickTime(time: Int, offerId: Int)
        fun removeReservedTimeStamp(timeStamp: Long?)
    }

    /**
     * A row with no laid-out holder (off screen, or the adapter not attached) is skipped; bind
     * shows its current dates and times when it is laid out. This also applies to showTimes and
     * updateTimes.
     */
    fun updateDates(index: Int) {
        (recyclerView?.findViewHolderForAdapterPosition(index) as ViewHolder?)?.updateDates()
    }

    /**
     * Builds a new time adapter in that row's holder and replaces the old one, so earlier slot
     * selections held by the old adapter are dropped.
     */
    fun showTimes(index: Int, times: ArrayList<AcceptanceDateTimeItem>, timeZone: String) {
        (recyclerView?.findViewHolderForAdapterPosition(index) as ViewHolder?)?.showTimes(times, timeZone)
    }

    fun updateTimes(index: Int) {
        (recyclerView?.findViewHolderForAdapterPosition(index) as ViewHolder?)?.notifyTimeAdapter()
    }

    class ViewHolder(val binding: AcceptanceRecordDateTimeItemViewBinding, val actionListener: AcceptanceRecordDateTimeListener?) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by bind and read by the time listener to get offerId; if bind has not run, pickTime
         * is not forwarded.
         */
        private var acceptanceDateItem: AcceptanceDateItem? = null
        private var datesAdapter: AcceptanceDateAdapter? = null
        private var timesAdapter: AcceptanceTimeAdapter? = null

        fun bind(item: AcceptanceDateItem) {
            acceptanceDateItem = item
            // Only an item flagged firstElement shows the extra info block.
            binding.multiplyAcceptanceInfo.visibility = if (item.firstElement) View.VISIBLE else View.GONE
            Glide.with(binding.root.context)
                .load(item.icon)
                .into(binding.image)
            binding.placeInfoTitle.text = item.title
            binding.placeInfoSubtitle.text = item.subTitle
            showDates(binding, item)
            // Times are only drawn at bind when availableTime is already loaded; otherwise they
            // wait for a later showTimes call.
            item.availableTime?.let { showTimes(it, item.availableDates.timezone) }
        }

        fun updateDates() {
            datesAdapter?.notifyDataSetChanged()
        }

        fun notifyTimeAdapter() {
            timesAdapter?.notifyDataSetChanged()
        }

        fun showTimes(times: ArrayList<AcceptanceDateTimeItem>, timeZone: String) {
            // An empty slot list hides the recycler, and the progress bar shown by pickDate is
            // hidden either way.
            binding.timesRecycler.visibility = if (times.isNotEmpty()) View.VISIBLE else View.GONE
            binding.timeLoadingProgressBar.visibility = View.GONE

            val decoration = SimpleItemDecoration(24, 8, 4, 4)
            decoration.orientation = SimpleItemDecoration.SimpleItemDecorationOrientation.HORIZONTAL
            decoration.outsideStartMargin = 20
            decoration.outsideEndMargin = 20

            // The listener reads the timesAdapter field when it fires, not at creation, so it
            // always uses the newest adapter.
            timesAdapter = AcceptanceTimeAdapter(times, timeZone)
            timesAdapter!!.listener = object : AcceptanceTimeAdapter.AcceptanceTimeAdapterListener {
                override fun pickTime(date: Int, slotsCount: Int) {
                    // The slot is updated even when nobody listens for the released time stamp
                    val timeStamp = timesAdapter?.update(date)
                    actionListener?.removeReservedTimeStamp(timeStamp)

                    acceptanceDateItem?.also { item ->
                        actionListener?.pickTime(date, item.offerId)
                    }
                }
            }
            binding.timesRecycler.adapter = timesAdapter
            // Old decorations are removed before the new one is added, so repeated showTimes calls
            // do not stack spacing.
            removeItemDecorations(binding.timesRecycler)
            binding.timesRecycler.addItemDecoration(decoration)
        }

        private fun showDates(binding: AcceptanceRecordDateTimeItemViewBinding, item: AcceptanceDateItem) {
            // The decoration is built from the same date list as the adapter.
            val decoration = AcceptanceCalendarItemDecoration(item.availableDates.availableDates, binding.root.context)
            datesAdapter = AcceptanceDateAdapter(item.availableDates.availableDates, item.availableDates.timezone)
            datesAdapter!!.setListener(object : AcceptanceDateAdapter.AcceptanceDateAdapterListener {
                override fun pickDate(date: Int) {
                    // The progress bar stays visible and the times stay hidden until showTimes
                    // runs for this row.
                    binding.timeLoadingProgressBar.visibility = View.VISIBLE
                    binding.timesRecycler.visibility = View.GONE
                    // item is the one captured at this bind, so the offerId matches the row that
                    // was clicked.
                    actionListener?.pickDay(date, item.offerId)
                }
            })
            binding.datesRecycler.adapter = datesAdapter
            // Clearing first keeps a rebind from adding a second calendar decoration.
            removeItemDecorations(binding.datesRecycler)
            binding.datesRecycler.addItemDecoration(decoration)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AcceptanceRecordDateTimeItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            , actionListener)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The holder is kept out of the recycled pool, so its date and time adapters are not
        // reused for another position.
        holder.setIsRecyclable(false)
        // position indexes dateTimes directly, so the list must not change size without a notify
        // call.
        holder.bind(this.dateTimes[position])
    }

    override fun getItemCount(): Int {
        return this.dateTimes.size
    }
}
