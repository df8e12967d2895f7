/*
 * Binds one offer to a card row for a FastAdapter list, reading title, price and image from the
 * model.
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
import ru.talneren.superdom.domain.model.public_zone.OfferModel

/** An offer taking part in a promotion: its image, title and price. */
class OfferCardItemView(val item: OfferModel) : AbstractItem<RecyclerView.ViewHolder>() {

    /**
     * The layout id is reused as the item type, so all offer cards share one view type.
     */
    override val type: Int
        get() = R.layout.offer_card_item

    override val layoutRes: Int
        get() = R.layout.offer_card_item

    override fun getViewHolder(v: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(v) {}

    override fun bindView(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        ViewCompat.requireViewById<TextView>(holder.itemView, R.id.offerTitle).text = item.title
        // The price is shown as the model holds it, with no formatting here.
        ViewCompat.requireViewById<TextView>(holder.itemView, R.id.offerPrice).text = item.price
        val image = ViewCompat.requireViewById<ImageView>(holder.itemView, R.id.offerImage)
        // Glide ties the load to the image view, which replaces any request left from a recycled
        // card.
        Glide.with(image).load(item.image).into(image)
    }
}
