/*
 * Binds list picker models to rows with a title and a check mark, and forwards taps by id; it does
 * not change the selection itself.
 */
package ru.talneren.superdom.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.talneren.superdom.R
import ru.talneren.superdom.domain.model.ListPickerModel

/** The rows of a list picker, the selected one checked; a tap reports the row's id. */
class ListPickerAdapter(
    private val items: List<ListPickerModel>,
    private val actionListener: ListPickerActionListener?,
) : RecyclerView.Adapter<ListPickerAdapter.ViewHolder>() {

    interface ListPickerActionListener {
        fun onClick(id: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.listPickerTitle)
        val check: View = view.findViewById(R.id.listPickerCheck)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_picker_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        // Set on each bind so a recycled row does not keep the check of the item it showed before.
        holder.check.isVisible = item.isSelected
        // With a null listener, taps do nothing; the id passed is the model's, not the row
        // position.
        holder.itemView.setOnClickListener { actionListener?.onClick(item.id) }
    }

    override fun getItemCount() = items.size
}
