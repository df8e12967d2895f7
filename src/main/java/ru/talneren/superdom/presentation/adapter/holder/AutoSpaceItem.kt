/*
 * Renders one ParkingSlot as a FastAdapter binding item. Each bind shows a camera or no-camera
 * icon, the slot number and a selection mark taken from the slot's selected flag. Taps go to the
 * onClick callback with this same slot instance.
 */
package ru.talneren.superdom.presentation.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import ru.talneren.superdom.R
import ru.talneren.superdom.data.http.model.response.data.ParkingSlot
import ru.talneren.superdom.databinding.FragmentAutoSpaceItemBinding

class AutoSpaceItem(
    val autoSpace: ParkingSlot,
    private val parkingTag: String?,
    private var onClick: (ParkingSlot) -> Unit
) : AbstractBindingItem<FragmentAutoSpaceItemBinding>(), BaseAutoSpaceItem {

    override val type: Int
        get() = R.id.fragment_auto_space_item

    /**
     * The identifier comes from the slot's hashCode, so two slots with equal hash codes get the
     * same id in the adapter.
     */
    override var identifier = autoSpace.hashCode().toLong()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentAutoSpaceItemBinding {
        return FragmentAutoSpaceItemBinding.inflate(inflater, parent, false)
    }

    /**
     * Exposes the tag passed in at construction, which may be null.
     */
    override fun getTag(): String? {
        return parkingTag
    }

    override fun bindView(binding: FragmentAutoSpaceItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        val camDrawable = if (autoSpace.hasCamera) R.drawable.ic_cam else R.drawable.ic_cam_no_stroke
        binding.camera.setImageDrawable(binding.root.resources.getDrawable(camDrawable, binding.root.context.theme))
        binding.selected.visibility = if (autoSpace.selected) View.VISIBLE else View.GONE
        binding.number.text = autoSpace.number

        // On tap, the selection mark is first redrawn from the slot's current selected flag, so it
        // shows any change made to that flag since the last bind. Only then does the callback run.
        binding.root.setOnClickListener {
            binding.selected.visibility = if (autoSpace.selected) View.VISIBLE else View.GONE
            onClick(autoSpace)
        }
    }
}
