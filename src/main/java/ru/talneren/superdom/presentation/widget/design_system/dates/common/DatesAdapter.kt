/*
 * Binds a strip of DateItem days to dates_item cards, reading each epoch-second date in a fixed
 * time zone. Taps on enabled days go to the registered OnClickListener with the item and its
 * current adapter position. The adapter never checks a day by itself: checkItem does that,
 * flipping isChecked on the shared items list in place and notifying each changed row so it
 * rebinds with its new colours.
 */
package ru.talneren.superdom.presentation.widget.design_system.dates.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import ru.talneren.superdom.R
import ru.talneren.superdom.core.utils.extensions.getColorFromAttr

private const val MILLISECONDS_IN_SECOND = 1000L

/**
 * Shows each day's number and weekday in the given time zone. Disabled days are greyed and take
 * no taps; the checked day is filled with the brand colour.
 */
class DatesAdapter(
    private val items: ArrayList<DateItem>,
    private val timeZone: TimeZone,
    isInEditMode: Boolean
) : RecyclerView.Adapter<DatesAdapter.DateViewHolder>() {

    /**
     * Only one listener is kept; a later set replaces it, and taps before any set do nothing.
     */
    private var onClickListener: OnClickListener? = null

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Unchecks the day checked before, so at most one day is checked.
     */
    fun checkItem(item: DateItem, position: Int) {
        // Walks the whole list instead of remembering the last checked index, so every checked row
        // is cleared and rebound.
        items.forEachIndexed { index, dateItem ->
            if (dateItem.isChecked) {
                dateItem.isChecked = false
                notifyItemChanged(index)
            }
        }
        // position must be the index of item in items, or the wrong row is rebound and the checked
        // day keeps its old look; rechecking the checked day notifies its row twice.
        item.isChecked = true
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DateViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.dates_item, parent, false)
    )

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        val item = items[position]
        val calendar = Calendar.getInstance(timeZone)
        // Seconds become milliseconds, e.g. 1700000000 becomes 1700000000000, before the calendar
        // reads the day of month in timeZone.
        calendar.timeInMillis = item.date * MILLISECONDS_IN_SECOND
        // EE gives the locale's short weekday name; the formatter's zone must match the
        // calendar's, or the two texts can describe different days near midnight.
        val weekdayFormat = SimpleDateFormat("EE", Locale.getDefault())
        weekdayFormat.timeZone = timeZone
        holder.dayText.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
        holder.weekdayText.text = weekdayFormat.format(calendar.time)

        val context = holder.itemView.context
        // Checked wins over disabled, so a checked disabled day gets surface text on the brand
        // fill.
        val textColor = context.getColorFromAttr(
            when {
                item.isChecked -> R.attr.surface
                item.isDisabled -> R.attr.text_tertiary
                else -> R.attr.text_primary
            }
        )
        holder.dayText.setTextColor(textColor)
        holder.weekdayText.setTextColor(textColor)
        holder.cardView.setCardBackgroundColor(
            context.getColorFromAttr(if (item.isChecked) R.attr.brand_button_primary else R.attr.surface)
        )
        holder.cardView.isClickable = !item.isDisabled
        // A disabled row gets a null listener, which also replaces the one a recycled holder kept
        // from an earlier enabled item.
        holder.cardView.setOnClickListener(
            if (item.isDisabled) null else View.OnClickListener {
                // The position is read at tap time, so it reflects moves since binding; it is
                // NO_POSITION while the row is being removed.
                onClickListener?.onItemClick(item, holder.bindingAdapterPosition)
            }
        )
    }

    override fun getItemCount() = items.size

    /**
     * Finds the card and the texts once per inflated row, so each bind reuses them.
     */
    class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardView: CardView = view.findViewById(R.id.dateCard)
        val dayText: TextView = view.findViewById(R.id.dayText)
        val weekdayText: TextView = view.findViewById(R.id.weekdayText)
    }

    interface OnClickListener {
        fun onItemClick(dateItem: DateItem, position: Int)
    }
}
