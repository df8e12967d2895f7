/*
 * Shows a list of nullable acceptance time slots as HH:mm cards, formatted in the given time zone.
 * Each ViewHolder receives the adapter's listener and zone when it is created, so it keeps
 * whatever listener was set at that moment. Tapping an available, unselected slot marks it
 * selected in place and reports it through pickTime. update(date) clears every other selected
 * slot, redraws the changed rows and returns a cleared timestamp.
 */
package ru.talneren.superdom.presentation.adapter.publiczone

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import ru.talneren.superdom.R
import ru.talneren.superdom.core.page.ThemeColorUtil
import ru.talneren.superdom.core.utils.extensions.getThemeColor
import ru.talneren.superdom.data.http.model.response.data.AcceptanceDateTimeItem
import ru.talneren.superdom.databinding.AcceptanceTimeItemBinding
import ru.talneren.superdom.presentation.widget.global.CustomCardView

class AcceptanceTimeAdapter(private val times: List<AcceptanceDateTimeItem?>,
                            private val timeZone: String)
    : RecyclerView.Adapter<AcceptanceTimeAdapter.ViewHolder>() {

    var listener: AcceptanceTimeAdapterListener? = null

    interface AcceptanceTimeAdapterListener {
        fun pickTime(date: Int, slotsCount: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = AcceptanceTimeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(v, listener, timeZone)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(times[position])
    }

    class ViewHolder(
        private val binding: AcceptanceTimeItemBinding,
        val listener: AcceptanceTimeAdapterListener?,
        private var timeZone: String
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AcceptanceDateTimeItem?) {
            item?.let {
                // setDefault changes the process-wide Joda default zone, and the DateTime built on
                // the next line relies on it. Any other Joda code that uses the default zone is
                // affected too.
                val tz = DateTimeZone.forID(timeZone)
                DateTimeZone.setDefault(tz)
                // The timestamp is in seconds and is scaled to milliseconds, so 1700 becomes
                // 1700000 ms.
                val dateTime = DateTime(it.timestamp * 1000)
                val fmt = DateTimeFormat.forPattern("HH:mm")
                binding.time.text = fmt.print(dateTime)
                // A null isSelected is drawn as unselected.
                timeSelector(binding.root, binding.time, item.isSelected ?: false, it.isAvailable)
            }
            if (item != null) {
                if (item.isAvailable) {
                    binding.time.setOnClickListener {
                        // The check is against false, so a null flag never reaches pickTime. This
                        // listener does not restyle the card; the row only changes when it is
                        // rebound.
                        if (item.isSelected == false) {
                            item.isSelected = true
                            val timestamp = item.timestamp
                            // The seconds value is narrowed to Int, so values above Int.MAX_VALUE
                            // wrap.
                            listener?.pickTime(timestamp.toInt(), item.slotsCount ?: 0)
                        }
                    }

                } else {
                    // Holders are recycled, so the listener is cleared here; otherwise an
                    // available slot bound earlier would still respond to taps.
                    binding.time.setOnClickListener(null)
                }
            }
        }

        /**
         * The selected state takes priority over availability. A selected slot gets the primary
         * color and no elevation even when it is unavailable. Unavailable slots differ from
         * available ones only in their secondary text color.
         */
        private fun timeSelector(container: CustomCardView, time: TextView, isSelect: Boolean, isAvailable: Boolean) {
            if (!isAvailable && !isSelect) {
                container.cardElevation = 10f
                time.setTextColor(getThemeColor(binding.time.context, R.attr.secondaryTextColor))
                container.setCardBackgroundColor(getThemeColor(container.context, R.attr.surface))
            } else if (isSelect) {
                container.setCardBackgroundColor(ThemeColorUtil.getPrimaryColor())
                container.cardElevation = 0f
                time.setTextColor(Color.WHITE)
            } else {
                container.cardElevation = 10f
                container.setCardBackgroundColor(getThemeColor(container.context, R.attr.surface))
                time.setTextColor(getThemeColor(time.context, R.attr.primaryTextColor))
            }
        }
    }

    override fun getItemCount(): Int {
        return times.size
    }

    /**
     * For slots other than the one matching date, each selected slot is cleared and its row
     * redrawn. The matching row is redrawn without any change to its flag. Example: with 100
     * selected and 200 tapped, update(200) clears 100, refreshes both rows and returns 100, or
     * null if nothing was cleared. When several slots are cleared, the last one is returned.
     */
    fun update(date: Int): Long? {
        var previousSelected: Long? = null
        times.forEachIndexed { index, item ->
            if (item?.timestamp?.toInt() == date) {
                notifyItemChanged(index)
            } else if (item?.isSelected == true) {
                item.isSelected = false
                previousSelected = item.timestamp
                notifyItemChanged(index)
            }
        }
        return previousSelected
    }
}
