/*
 * Renders one construction tag as a FastAdapter binding item: a title, an optional icon loaded
 * with Glide and a card background resolved from the item's backgroundColor string. A click
 * reaches the listener registered through initOnConstructionTagClickListener only for PROMOTION
 * tags. Without a registered listener, clicks do nothing.
 */
package ru.talneren.superdom.presentation.adapter.publiczone

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import ru.talneren.superdom.R
import ru.talneren.superdom.core.utils.extensions.getDesignSystemColorByString
import ru.talneren.superdom.data.http.items.ConstructionTagsItem
import ru.talneren.superdom.data.http.items.ConstructionTagsTypeEnum
import ru.talneren.superdom.databinding.ConstructionTagItemBinding

class ConstructionTagsItemView(private val item: ConstructionTagsItem) :
    AbstractBindingItem<ConstructionTagItemBinding>() {

    override val type: Int
        get() = R.id.constructionBadgeItem
    /**
     * The listener is held per item instance, so it must be registered on each item that should
     * react.
     */
    private var mOnConstructionTagClickListener: OnConstructionTagClickListener? = null

    interface OnConstructionTagClickListener {
        fun onTagClick()
    }

    fun initOnConstructionTagClickListener(onConstructionTagClickListener: OnConstructionTagClickListener) {
        mOnConstructionTagClickListener = onConstructionTagClickListener
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ConstructionTagItemBinding {
        // Inflated without a parent, so the root's XML layout params are not resolved against the
        // RecyclerView.
        return ConstructionTagItemBinding.inflate(inflater)
    }

    override fun bindView(binding: ConstructionTagItemBinding, payloads: List<Any>) {
        val context = binding.root.context
        binding.constructionBadgeItem.setOnClickListener {
            if (item.type == ConstructionTagsTypeEnum.PROMOTION) {
                mOnConstructionTagClickListener?.onTagClick()
            }
        }
        // The icon view is hidden for a null or empty icon, but Glide is still asked to load that
        // value into it.
        binding.icon.isVisible = !item.icon.isNullOrEmpty()

        Glide
            .with(context)
            .load(item.icon)
            .into(binding.icon)

        binding.title.text = item.title
        pickTagColor(binding, context)
    }

    private fun pickTagColor(
        binding: ConstructionTagItemBinding,
        context: Context
    ) {
        // The background color is looked up from the design-system name in backgroundColor.
        binding.constructionBadgeItem.setCardBackgroundColor(getDesignSystemColorByString(item.backgroundColor, context))
    }

    /**
     * Only the title is cleared; the icon and click listener remain until the next bind replaces
     * them.
     */
    override fun unbindView(binding: ConstructionTagItemBinding) {
        binding.title.text = null
    }
}
