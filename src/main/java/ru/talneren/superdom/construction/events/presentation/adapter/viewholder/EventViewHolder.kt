/*
 * Binds one EventEntity into a FastAdapter list row built on ConstructionEventItemBinding.
 * bindView writes the title, subtitle and date texts, then calls showBadge and setImage to style
 * the badge and show or hide the picture. Rows are recycled, so each helper sets the same views in
 * both of its branches. That way a row first bound to one kind of event does not keep the look of
 * the previous one.
 */
package ru.talneren.superdom.construction.events.presentation.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import ru.talneren.superdom.R
import ru.talneren.superdom.construction.events.domain.entity.EventEntity
import ru.talneren.superdom.construction.events.domain.entity.EventTypeEnum
import ru.talneren.superdom.core.utils.extensions.getDesignSystemColorByEnum
import ru.talneren.superdom.databinding.ConstructionEventItemBinding
import ru.talneren.superdom.domain.enums.construction.DesignSystemColorEnum

class EventViewHolder(val item: EventEntity) : AbstractBindingItem<ConstructionEventItemBinding>() {

    override fun bindView(binding: ConstructionEventItemBinding, payloads: List<Any>) {
        with(binding) {
            message.setTitleText(item.title)
            message.setSubtitleText(item.subtitle)
            dateTitle.setTitleText(item.dateTitle)

            showBadge(binding)
            setImage(binding)
        }
    }

    /**
     * Only PROMOTION gets the promotion background, white title text and lightning icon. Every
     * other type, including any added later, falls into the plain branch, which hides the icon.
     */
    private fun showBadge(binding: ConstructionEventItemBinding) {
        if (item.type == EventTypeEnum.PROMOTION) {
            binding.badgeType.setBackgroundResource(R.drawable.event_badge_promotion_background)
            binding.badgeTitle.setTitleTextColor(getDesignSystemColorByEnum(DesignSystemColorEnum.STATIC_WHITE_PRIMARY, binding.badgeTitle.context))
            binding.badgeIcon.setImageResource(R.drawable.ic_lightning_fill)
            binding.badgeIcon.visibility = View.VISIBLE
        } else {
            binding.badgeType.setBackgroundResource(R.drawable.event_badge_background)
            binding.badgeTitle.setTitleTextColor(getDesignSystemColorByEnum(DesignSystemColorEnum.TEXT_PRIMARY, binding.badgeTitle.context))
            binding.badgeIcon.visibility = View.GONE
        }
        // The badge text is set after the branch, so it applies whatever the event type is.
        binding.badgeTitle.setTitleText(item.badgeTitle)
    }

    private fun setImage(binding: ConstructionEventItemBinding) {
        // A null image and an empty string are both treated as having no image. The container is
        // then hidden and Glide is never called.
        val hasImage = !item.image.isNullOrEmpty()

        with(binding.imageContainer) {
            visibility = if (hasImage) View.VISIBLE else View.GONE
            if (hasImage) Glide.with(context).load(item.image).into(binding.image)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ConstructionEventItemBinding
        = ConstructionEventItemBinding.inflate(inflater, parent, false)

    /**
     * FastAdapter uses this layout id to tell this item's view type apart from others.
     */
    override val type: Int
        get() = R.id.construction_event_item
}
