/*
 * Loads one album photo with Glide into a row whose root view is the image.
 */
package ru.talneren.superdom.presentation.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mikepenz.fastadapter.items.AbstractItem
import ru.talneren.superdom.R

/** A photo of an album. */
class PhotoReportAlbumItem(val url: String?) : AbstractItem<RecyclerView.ViewHolder>() {

    /**
     * The layout id doubles as the type, so every album photo shares one view type.
     */
    override val type: Int
        get() = R.layout.photo_report_album_item

    override val layoutRes: Int
        get() = R.layout.photo_report_album_item

    override fun getViewHolder(v: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(v) {}

    override fun bindView(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // The URL may be null and is passed to Glide as is; the cast needs an ImageView root.
        Glide.with(holder.itemView).load(url).into(holder.itemView as ImageView)
    }
}
