/*
 * Renders acceptance days as cards and reports a tap on an available day to a listener as that
 * day's timestamp in seconds. Each bind converts the item's timestamp into the given zone, styles
 * the card by selection and then by availability, and either sets or clears the click listener, so
 * a recycled card never keeps a tap from an earlier day.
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
import ru.talneren.superdom.presentation.widget.global.CustomCardView
import java.util.Locale

/**
 * The days of an acceptance, each as its weekday and number in the acceptance's time zone. The
 * selected day is a primary card; a day with no free time is greyed out and takes no taps.
 */
class AcceptanceDateAdapter(
    private val dates: List<AcceptanceDateTimeItem>,
    private val timeZone: String,
) : RecyclerView.Adapter<AcceptanceDateAdapter.ViewHolder>() {

    interface AcceptanceDateAdapterListener {
        fun pickDate(date: Int)
    }

    private var listener: AcceptanceDateAdapterListener? = null

    fun setListener(listener: AcceptanceDateAdapterListener) {
        this.listener = listener
    }

    class ViewHolder(val card: CustomCardView) : RecyclerView.ViewHolder(card) {
        val weekday: TextView = card.findViewById(R.id.dateWeekday)
        val day: TextView = card.findViewById(R.id.dateDay)
    }

    /**
     * The layout's root must be a CustomCardView, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.acceptance_date_item, parent, false) as CustomCardView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dates[position]
        // The timestamp is in seconds, so 90 becomes 90000 ms; placing it in the acceptance's zone
        // makes the day number follow that zone rather than the device's. An unknown zone id makes
        // forID throw.
        val date = DateTime(item.timestamp * 1000, DateTimeZone.forID(timeZone))
        // EE prints the short weekday name in Russian.
        holder.weekday.text = DateTimeFormat.forPattern("EE").withLocale(Locale("ru")).print(date)
        holder.day.text = date.dayOfMonth.toString()
        val context = holder.card.context
        // isSelected is nullable and only true counts; the selected style is the same whether or
        // not the day is available.
        if (item.isSelected == true) {
            holder.card.setCardBackgroundColor(ThemeColorUtil.getPrimaryColor())
            holder.weekday.setTextColor(Color.WHITE)
            holder.day.setTextColor(Color.WHITE)
        } else {
            holder.card.setCardBackgroundColor(getThemeColor(context, R.attr.surface))
            val textColor = getThemeColor(context, if (item.isAvailable) R.attr.primaryTextColor else R.attr.secondaryTextColor)
            holder.weekday.setTextColor(textColor)
            holder.day.setTextColor(textColor)
        }
        if (item.isAvailable) {
            // The listener receives seconds, narrowed to Int, not milliseconds.
            holder.card.setOnClickListener { listener?.pickDate(item.timestamp.toInt()) }
        } else {
            // Cleared explicitly because holders are recycled: a card reused for an unavailable
            // day would otherwise keep the earlier day's listener.
            holder.card.setOnClickListener(null)
        }
    }

    override fun getItemCount() = dates.size
}
