/*
 * Binds the user's place items to cards with a title, a subtitle and an acceptance entry. Taps on
 * that entry go to the listener given at construction.
 */
package ru.talneren.superdom.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.talneren.superdom.R
import ru.talneren.superdom.data.http.model.response.item.ProfileMyPlaceItem

/** The user's places as cards, each with an entry to its acceptance. */
class PublicZoneMyPlaceAdapter(
    private val items: ArrayList<ProfileMyPlaceItem>,
    private val listener: PlaceCardOnClickListener,
) : RecyclerView.Adapter<PublicZoneMyPlaceAdapter.ViewHolder>() {

    interface PlaceCardOnClickListener {
        fun openAcceptance(id: Int)
        fun openBookingScreen(bookingId: Int, bookingStatus: Int)
        fun deletePlace(place: ProfileMyPlaceItem)
        fun openDealClick(dealId: String)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.placeTitle)
        val subtitle: TextView = view.findViewById(R.id.placeSubtitle)
        val acceptance: View = view.findViewById(R.id.placeAcceptance)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.my_place_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Items are read from the list at bind time, by position.
        val item = items[position]
        holder.title.text = item.title
        holder.subtitle.text = item.subTitle
        // The acceptance entry passes the place's offerId, so the id openAcceptance gets is the
        // offer's. The listener is replaced on every bind, so a recycled card opens its current
        // place.
        holder.acceptance.setOnClickListener { listener.openAcceptance(item.offerId) }
    }

    override fun getItemCount() = items.size
}
