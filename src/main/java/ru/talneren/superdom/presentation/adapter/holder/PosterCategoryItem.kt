/*
 * A FastAdapter item that wraps one PosterCategory and its tap callback; the holder finds its
 * three text views once and fills them from the wrapped category on each bind. The click listener
 * is set on bind and cleared on unbind, so a recycled row never calls back with an item it no
 * longer shows.
 */
package ru.talneren.superdom.presentation.adapter.holder

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import ru.talneren.superdom.R
import ru.talneren.superdom.presentation.model.PosterCategory

/** One event of a poster category: its title, time and place, price and age limit. A tap opens it. */
class PosterCategoryItem(
    private val category: PosterCategory,
    private val onClick: (PosterCategory) -> Unit
) : AbstractItem<PosterCategoryItem.ViewHolder>() {

    /**
     * The category id serves as the item's identifier, so items built from categories with the
     * same id share one identifier.
     */
    override var identifier: Long = category.id.toLong()
    override val type: Int get() = R.id.posterCategoryItem
    override val layoutRes: Int get() = R.layout.poster_category_item

    override fun getViewHolder(v: View) = ViewHolder(v)

    /** Items of equal content keep their row when the list is diffed. */
    override fun equals(other: Any?) = other is PosterCategoryItem && other.category == category

    /**
     * Hashes the same field that equals compares, so equal items always have equal hashes.
     */
    override fun hashCode() = category.hashCode()

    class ViewHolder(view: View) : FastAdapter.ViewHolder<PosterCategoryItem>(view) {
        private val title = ViewCompat.requireViewById<TextView>(view, R.id.posterTitle)
        private val place = ViewCompat.requireViewById<TextView>(view, R.id.posterPlace)
        private val price = ViewCompat.requireViewById<TextView>(view, R.id.posterPrice)

        override fun bindView(item: PosterCategoryItem, payloads: List<Any>) {
            val category = item.category
            title.text = category.title
            place.text = "${category.time} · ${category.place}"
            price.text = "${category.price} · ${category.ageLimit}"
            // The callback gets the category captured at bind time, not whatever the row shows
            // later.
            itemView.setOnClickListener { item.onClick(category) }
        }

        override fun unbindView(item: PosterCategoryItem) {
            itemView.setOnClickListener(null)
        }
    }
}
