/*
 * Binds a month's report to a row with a title and a cover loaded by Glide.
 */
package ru.talneren.superdom.presentation.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mikepenz.fastadapter.items.AbstractItem
import ru.talneren.superdom.R
import ru.talneren.superdom.data.http.model.response.data.PhotoAlbumMonthData

/** A month's photo report of a building: its cover and title. */
class PhotoReportItem(val report: PhotoAlbumMonthData) : AbstractItem<RecyclerView.ViewHolder>() {

    /**
     * One layout id serves as type and layout, so every report row shares a view type.
     */
    override val type: Int
        get() = R.layout.photo_report_item

    override val layoutRes: Int
        get() = R.layout.photo_report_item

    override fun getViewHolder(v: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(v) {}

    override fun bindView(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // requireViewById throws if the layout lacks reportTitle or preview.
        ViewCompat.requireViewById<TextView>(holder.itemView, R.id.reportTitle).text = report.title
        val cover = ViewCompat.requireViewById<ImageView>(holder.itemView, R.id.preview)
        // Loading through Glide bound to the cover view replaces a recycled row's earlier request.
        Glide.with(cover).load(report.image).into(cover)
    }
}
