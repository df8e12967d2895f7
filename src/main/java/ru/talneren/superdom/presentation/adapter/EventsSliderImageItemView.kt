/*
 * Loads one slider image with Glide into a row whose root view is the image itself.
 */
package ru.talneren.superdom.presentation.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mikepenz.fastadapter.items.AbstractItem
import ru.talneren.superdom.R
import ru.talneren.superdom.domain.model.public_zone.ImageModel

/** A page of a promotion's image slider. */
class EventsSliderImageItemView(private val image: ImageModel) : AbstractItem<RecyclerView.ViewHolder>() {

    /**
     * Type and layout share one id, so all slider pages use a single view type.
     */
    override val type: Int
        get() = R.layout.events_slider_image_item

    override val layoutRes: Int
        get() = R.layout.events_slider_image_item

    override fun getViewHolder(v: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(v) {}

    override fun bindView(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // The cast needs the layout's root to be an ImageView; Glide bound to that view replaces
        // any load a recycled page had.
        Glide.with(holder.itemView).load(image.url).into(holder.itemView as ImageView)
    }
}
