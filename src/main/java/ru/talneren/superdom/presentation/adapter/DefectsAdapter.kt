/*
 * Lists defect cards, each with a colour-coded status, category, title, an optional description
 * and deadline, a horizontal media strip, and a row of action buttons inflated from the item's
 * button list. Clicks are passed to ActionListener: a button sends its action string together with
 * the whole defect, and a media tap sends the images list and the tapped URL's index in it.
 * setItems swaps in a new list and redraws every row. Holders copy actionListener when they are
 * created, so it has to be set before the list is laid out.
 */
package ru.talneren.superdom.presentation.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.talneren.superdom.R
import ru.talneren.superdom.core.list.MarginItemDecoration
import ru.talneren.superdom.core.utils.extensions.removeItemDecorations
import ru.talneren.superdom.data.http.model.response.item.DefectItem
import ru.talneren.superdom.databinding.DefectItemBinding

/**
 * Replaced as a whole by setItems; bind reads from it by position.
 */
class DefectsAdapter(private var items: ArrayList<DefectItem>) : RecyclerView.Adapter<DefectsAdapter.ViewHolder>() {

    interface ActionListener {
        fun onButtonClicked(action: String, item: DefectItem)
        fun onImageClicked(imageUrls: ArrayList<String>, position: Int)
    }

    /**
     * Copied into each ViewHolder at creation; a later assignment does not reach holders that
     * already exist.
     */
    var actionListener: ActionListener? = null

    /**
     * The passed list is used as is, and notifyDataSetChanged rebinds every visible row.
     */
    fun setItems(newItems: ArrayList<DefectItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: DefectItemBinding, val actionListener: ActionListener?) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DefectItem) {
            // A null status or an unknown colour name falls back to black; for example "green"
            // becomes #34C759.
            val colorString = when (item.status?.color) {
                "yellow" -> "#FF9500"
                "blue" -> "#007AFF"
                "green" -> "#34C759"
                else -> "#000000"
            }
            // The same colour is used for the status text and the indicator tint.
            binding.statusTitle.setTextColor(Color.parseColor(colorString))
            binding.statucIndicator.setColorFilter(Color.parseColor(colorString))
            binding.statusTitle.text = item.status?.title
            binding.categoryTitle.text = item.categoryTitle
            binding.titleText.text = item.title

            // A null or empty description hides the view, so a recycled row does not show the
            // previous defect's text.
            if (!item.description.isNullOrEmpty()) {
                binding.descriptionText.text = item.description
                binding.descriptionText.visibility = View.VISIBLE
            } else {
                binding.descriptionText.visibility = View.GONE
            }

            val deadline = item.deadline
            if (!deadline.isNullOrEmpty()) {
                binding.deadlineText.text = deadline
                binding.deadlineText.visibility = View.VISIBLE
            } else {
                binding.deadlineText.visibility = View.GONE
            }

            // Whether the strip is shown depends on images, but its content comes from mediaFiles,
            // with an empty list when that is null.
            if (!item.images.isNullOrEmpty()) {
                binding.imagesRecycler.visibility = View.VISIBLE
                val imagesRecyclerAdapter = DefectMediaAdapter(item.mediaFiles ?: arrayListOf(), false)
                imagesRecyclerAdapter.setOnItemClickListener(object : DefectMediaAdapter.OnItemClickListener {
                    override fun onItemSelected(imageUrl: String) {
                        // The tapped URL is mapped back to its position in images; indexOf returns
                        // -1 if the URL is not in that list.
                        actionListener?.onImageClicked(item.images, item.images.indexOf(imageUrl))
                    }
                })
                // Every decoration is removed before one is added, so rebinding a recycled row
                // does not stack margins.
                removeItemDecorations(binding.imagesRecycler)
                while (binding.imagesRecycler.itemDecorationCount > 0) {
                    binding.imagesRecycler.removeItemDecorationAt(0)
                }
                val decoration = MarginItemDecoration()
                decoration.orientation = MarginItemDecoration.MarginOrientation.HORIZONTAL
                decoration.startMargin = 16
                decoration.endMargin = 16
                decoration.initTopBottomMargins = false
                binding.imagesRecycler.addItemDecoration(decoration)
                binding.imagesRecycler.adapter = imagesRecyclerAdapter
                // A horizontal layout manager is set again on each bind together with the new
                // adapter.
                binding.imagesRecycler.layoutManager = LinearLayoutManager(binding.imagesRecycler.context, RecyclerView.HORIZONTAL, false)
            } else {
                binding.imagesRecycler.visibility = View.GONE
            }

            // Cleared on each bind so a recycled row does not append buttons to the previous
            // item's buttons.
            binding.buttonsContainer.removeAllViews()
            item.buttons?.forEach { buttonItem ->
                val button = LayoutInflater.from(binding.buttonsContainer.context)?.inflate(R.layout.defect_button_item, null)
                val buttonText = button?.findViewById<TextView>(talneren.ru.smartservice.R.id.buttonText)
                val buttonBadge = button?.findViewById<TextView>(R.id.buttonBadge)
                val buttonContainer = button?.findViewById<CardView>(R.id.button)
                buttonText?.text = buttonItem.title
                val badge = buttonItem.badge
                // A null or zero badge leaves the badge at its layout default; each button is
                // inflated fresh, so no badge carries over from an earlier bind.
                if (badge != null && badge != 0) {
                    buttonBadge?.visibility = View.VISIBLE
                    buttonBadge?.text = badge.toString()
                }
                // The click sends this button's action string and the defect it belongs to.
                buttonContainer?.setOnClickListener {
                    actionListener?.onButtonClicked(buttonItem.action, item)
                }
                binding.buttonsContainer.addView(button)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            DefectItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            , actionListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
