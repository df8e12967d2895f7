/*
 * Binds ChipsItem objects to card-style chips in one of two looks, chosen once per adapter from
 * the ChipsType passed in; that type also serves as the view type for every position. Each holder
 * draws the checked, enabled or disabled state from the item's flags and wires clicks to the
 * adapter's onClickListener, which it captures when it is created. Selection lives on the items
 * themselves: selectItem and clearSelectItem flip isChecked on the shared list and notify the
 * changed positions, so rebinding redraws the affected chips.
 */
package ru.talneren.superdom.presentation.widget.design_system.chips_block.common

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ThemeUtils
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.talneren.superdom.R
import ru.talneren.superdom.core.page.ScreenUtil
import ru.talneren.superdom.core.utils.extensions.addForegroundRipple
import ru.talneren.superdom.databinding.ChipsPrimaryItemBinding
import ru.talneren.superdom.databinding.ChipsSecondaryItemBinding
import ru.talneren.superdom.presentation.widget.design_system.chips_block.ChipsBlock

/**
 * The items list is held by reference, so changes to isChecked made here are seen by whoever else
 * holds the list.
 */
class ChipsAdapter(
    private val items: ArrayList<ChipsItem>,
    private val chipsType: ChipsBlock.ChipsType,
    private val isInEditMode: Boolean
) : RecyclerView.Adapter<ChipsAdapter.ChipsBaseViewHolder>() {

    /**
     * This is read only in onCreateViewHolder, so a holder keeps whatever listener was set when it
     * was created.
     */
    var onClickListener: OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipsBaseViewHolder {
        // Since getItemViewType returns chipsType.value for every position, only one branch runs
        // per adapter; a value matching neither type throws IllegalArgumentException.
        return when(viewType) {
            ChipsBlock.ChipsType.PRIMARY.value -> {
                val binding = ChipsPrimaryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PrimaryChipsViewHolder(binding, onClickListener, isInEditMode)
            }
            ChipsBlock.ChipsType.SECONDARY.value -> {
                val binding = ChipsSecondaryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SecondaryChipsViewHolder(binding, onClickListener)
            }
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Unchecks every checked item and notifies its row, then checks the given item and notifies
     * its row. For example, with row 2 checked, clicking row 5 notifies rows 2 and 5. Clicking the
     * chip that is already checked clears it, checks it again and notifies its row twice.
     */
    fun selectItem(item: ChipsItem) {
        for (ci in items) {
            if (ci.isChecked) {
                ci.isChecked = false
                notifyItemChanged(items.indexOf(ci))
            }
        }
        item.isChecked = true
        notifyItemChanged(items.indexOf(item))
    }

    /**
     * Unlike selectItem, this checks nothing afterwards, so no chip is left selected.
     */
    fun clearSelectItem() {
        items.forEachIndexed { index, item ->
            if (item.isChecked) {
                item.isChecked = false
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return chipsType.value
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ChipsBaseViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class PrimaryChipsViewHolder(
        private val binding: ChipsPrimaryItemBinding,
        private val onClickListener: OnClickListener?,
        private val isInEditMode: Boolean
    ): ChipsBaseViewHolder(binding) {

        /**
         * The checked state wins over enabled: a checked but disabled item is drawn as checked,
         * while setClickable still makes it unclickable.
         */
        override fun bind(item: ChipsItem) = with(binding) {
            titleTextView.text = item.title

            when {
                item.isChecked -> {
                    setItemChecked()
                }
                item.isEnabled -> {
                    setItemEnabled()
                }
                else -> {
                    setItemDisabled()
                }
            }

            setClickable(item, cardView, onClickListener)
        }

        private fun setItemChecked() = with(binding) {
            cardView.setCardBackgroundColor(
                ThemeUtils.getThemeAttrColor(cardView.context, R.attr.brand_button_primary)
            )
            cardView.cardElevation = 0f
            titleTextView.setTextColor(Color.WHITE)
        }

        private fun setItemDisabled() = with(binding) {
            cardView.setCardBackgroundColor(
                ThemeUtils.getThemeAttrColor(cardView.context, R.attr.classicBackgroundColor)
            )
            cardView.cardElevation = 0f
            titleTextView.setTextColor(ThemeUtils.getThemeAttrColor(titleTextView.context, R.attr.text_tertiary))
        }

        /**
         * Only the enabled state lifts the card with elevation; the checked and disabled states
         * set it back to zero, which recycled holders need.
         */
        private fun setItemEnabled() = with(binding) {
            cardView.setCardBackgroundColor(
                ThemeUtils.getThemeAttrColor(cardView.context, R.attr.filterCardBg)
            )
            cardView.cardElevation = ScreenUtil.toDP(8f, isInEditMode)
            titleTextView.setTextColor(ThemeUtils.getThemeAttrColor(titleTextView.context, R.attr.text_secondary))
        }
    }

    class SecondaryChipsViewHolder(
        private val binding: ChipsSecondaryItemBinding,
        private val onClickListener: OnClickListener?
    ): ChipsBaseViewHolder(binding) {

        override fun bind(item: ChipsItem) = with(binding) {
            titleTextView.text = item.title
            // Secondary chips are always flat, so their state shows only through the text colour
            // and the border image.
            cardView.cardElevation = 0f

            if (item.isChecked) {
                setItemChecked()
            } else {
                // The border drawable is reset on every unchecked bind because a recycled holder
                // may still show the checked border.
                borderImage.setImageDrawable(
                    borderImage.context.getDrawable(R.drawable.chips_borders_secondary)
                )
                if (item.isEnabled) {
                    setItemEnabled()
                } else {
                    setItemDisabled()
                }

            }

            setClickable(item, cardView, onClickListener)
        }

        private fun setItemChecked() = with(binding) {
            titleTextView.setTextColor(
                ThemeUtils.getThemeAttrColor(titleTextView.context, R.attr.brand_button_secondary)
            )
            borderImage.setImageDrawable(
                borderImage.context.getDrawable(R.drawable.chips_borders_primary)
            )
            borderImage.visibility = View.VISIBLE
        }

        private fun setItemEnabled() = with(binding) {
            titleTextView.setTextColor(ThemeUtils.getThemeAttrColor(titleTextView.context, R.attr.text_secondary))
            borderImage.visibility = View.VISIBLE
        }

        /**
         * Disabled chips hide the border entirely; the enabled and checked paths make it visible
         * again, which is needed after recycling.
         */
        private fun setItemDisabled() = with(binding) {
            titleTextView.setTextColor(
                ThemeUtils.getThemeAttrColor(titleTextView.context, R.attr.text_tertiary)
            )
            borderImage.visibility = View.GONE
        }
    }

    /**
     * Base holder for both looks; bind does nothing here, and each subclass overrides it.
     */
    open class ChipsBaseViewHolder(private val binding: ViewBinding): RecyclerView.ViewHolder(binding.root) {
        open fun bind(item: ChipsItem) {}

        /**
         * Disabled chips lose their foreground, click state and listener. Enabled chips get the
         * ripple back and report the item bound at this point.
         */
        open fun setClickable(item: ChipsItem, cardView: CardView, onClickListener: OnClickListener?) {
            if (item.isEnabled) {
                cardView.addForegroundRipple()
                cardView.isClickable = true
                cardView.setOnClickListener { onClickListener?.onItemClick(item) }
            } else {
                cardView.foreground = null
                cardView.isClickable = false
                cardView.setOnClickListener(null)
            }
        }
    }

    /**
     * ChipsBlock implements this to turn a tap into a selection followed by its own callback.
     */
    interface OnClickListener {
        fun onItemClick(item: ChipsItem)
    }
}
