/*
 * Flattens a project's quarters into one list of title strings and buildings, and binds each kind
 * to its own layout. The row type comes from the element's class, and that same layout id is what
 * onCreateViewHolder inflates. Building rows hand clicks to the listener given at construction.
 */
package ru.talneren.superdom.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.talneren.superdom.R
import ru.talneren.superdom.data.http.model.response.data.ConstructionProgressItem
import ru.talneren.superdom.data.http.model.response.data.ConstructionQuarterData

/**
 * A project's quarters, each a title row followed by its buildings' rows (a quarter with no title
 * has no title row). A building row shows its progress and opens its broadcasts and photo reports.
 */
class ConstructionQuartersAdapter(
    quarters: List<ConstructionQuarterData>,
    private val listener: OnBuildingClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnBuildingClickListener {
        fun openOnlineTranslations(building: ConstructionProgressItem)
        fun openPhotoReports(building: ConstructionProgressItem)
    }

    /**
     * Example: a quarter titled "A" with two buildings, plus an untitled quarter with one
     * building, gives rows ["A", b1, b2, b3], four rows in all; a null buildings list adds no
     * rows.
     */
    private val rows: List<Any> = quarters.flatMap { listOfNotNull(it.title) + it.buildings.orEmpty() }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) =
        if (rows[position] is ConstructionProgressItem) R.layout.construction_building_item else R.layout.construction_quarter_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val building = rows[position]
        if (building !is ConstructionProgressItem) {
            (view as TextView).text = building as String
            return
        }
        ViewCompat.requireViewById<TextView>(view, R.id.buildingTitle).text = building.title
        ViewCompat.requireViewById<TextView>(view, R.id.progressTitle).text =
            view.context.getString(R.string.construction_progress_percent, building.progressBar.title.orEmpty(), building.progressBar.percent)
        // The same percent drives the bar and the formatted text, so the two agree.
        ViewCompat.requireViewById<ProgressBar>(view, R.id.progressBar).progress = building.progressBar.percent
        ViewCompat.requireViewById<View>(view, R.id.onlineTranslationsButton).apply {
            // Visibility and listeners are set on every bind because a recycled row keeps what its
            // last building set.
            isVisible = !building.onlineTranslations.isNullOrEmpty()
            setOnClickListener { listener.openOnlineTranslations(building) }
        }
        ViewCompat.requireViewById<View>(view, R.id.photoReportsButton).apply {
            isVisible = !building.photoReports.isNullOrEmpty()
            setOnClickListener { listener.openPhotoReports(building) }
        }
    }
}
