/*
 * Binds defect media items to image rows loaded by Glide, and reports taps through a listener set
 * after construction.
 */
package ru.talneren.superdom.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.talneren.superdom.R
import ru.talneren.superdom.core.page.ScreenUtil
import ru.talneren.superdom.data.http.model.response.item.AcceptanceMediaFileItem

/**
 * Square thumbnails of a defect's media: a grid's cells fill their column, a strip's are 80dp. A
 * tap passes the item's URL on.
 */
class DefectMediaAdapter(
    private val items: ArrayList<AcceptanceMediaFileItem>,
    private val isGrid: Boolean,
) : RecyclerView.Adapter<DefectMediaAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemSelected(imageUrl: String)
    }

    /**
     * Null until setOnItemClickListener runs; taps before that do nothing.
     */
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.defectMedia)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.defect_media_item, parent, false)
        // Only the strip narrows its cells; a grid row keeps the width from the layout.
        if (!isGrid) {
            view.layoutParams.width = ScreenUtil.toDP(80)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The same drawable serves as placeholder and error, so a failing or missing URL leaves
        // the placeholder in place.
        Glide.with(holder.image)
            .load(item.url)
            .placeholder(R.drawable.media_placeholder)
            .error(R.drawable.media_placeholder)
            .into(holder.image)
        holder.itemView.setOnClickListener {
            // An item without a URL ignores taps; the listener is read at tap time, so one set
            // later still applies.
            item.url?.let { onItemClickListener?.onItemSelected(it) }
        }
    }

    override fun getItemCount() = items.size
}
