/*
 * Binds a fixed list of profile buttons to rows of the item_profile_button layout and passes a tap
 * on a row to one listener as the button's type string. The listener is read from its field when
 * the tap happens, so it can be set before or after binding; while none is set, taps do nothing.
 */
package ru.talneren.superdom.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.talneren.superdom.R
import ru.talneren.superdom.data.http.model.response.data.ProfileData

/** One row per profile button: its title and, when it has one, its count. */
class PublicZoneProfileAdapter(
    private val items: List<ProfileData.Item>
) : RecyclerView.Adapter<PublicZoneProfileAdapter.ViewHolder>() {

    private var listener: ProfileButtonOnClickListener? = null

    fun setOnProfileButtonClickListener(listener: ProfileButtonOnClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_profile_button, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        // A null count hides the count view with GONE, so it takes no space; its text is then set
        // to null.
        holder.count.visibility = if (item.count == null) View.GONE else View.VISIBLE
        holder.count.text = item.count?.toString()
        // A missing button type reaches the listener as an empty string, never as null.
        holder.itemView.setOnClickListener { listener?.onClick(item.buttonType.orEmpty()) }
    }

    override fun getItemCount() = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById<TextView>(R.id.profileButtonTitle)!!
        val count = view.findViewById<TextView>(R.id.profileButtonCount)!!
    }

    interface ProfileButtonOnClickListener {
        fun onClick(buttonType: String)
    }
}
