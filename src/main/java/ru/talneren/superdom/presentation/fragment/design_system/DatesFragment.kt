/*
 * Demonstrates three date widgets filled with 101 daily timestamps that start at the current
 * moment. Each timestamp is in Unix seconds: current milliseconds divided by 1000, plus i days of
 * 86400 seconds. The first two widgets share one plain list of seconds. The third gets DateItem
 * entries, each randomly marked as disabled.
 */
package ru.talneren.superdom.presentation.fragment.design_system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import java.util.Random

import ru.talneren.superdom.databinding.DatesFragmentBinding
import ru.talneren.superdom.presentation.widget.design_system.dates.common.DateItem

internal const val MILLISECONDS_IN_SECOND = 1000

internal const val SECONDS_IN_DAY = 86400

internal const val DAYS_AFTER_TODAY = 100

class DatesFragment : Fragment() {

    private var _binding: DatesFragmentBinding? = null

    private val binding: DatesFragmentBinding
        get() = _binding ?: throw IllegalArgumentException("Required value was null.")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DatesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val items = ArrayList<Long>()
        // 0..DAYS_AFTER_TODAY is inclusive, giving 101 entries. For example, i = 2 adds 172800
        // seconds. i * SECONDS_IN_DAY is Int arithmetic, and its largest value, 100 * 86400 =
        // 8,640,000, fits before it is widened to Long.
        for (i in 0..DAYS_AFTER_TODAY) {
            items.add((System.currentTimeMillis() / MILLISECONDS_IN_SECOND + i * SECONDS_IN_DAY))
        }
        val itemsWithDisabled = ArrayList<DateItem>()
        // The clock is read again for each item, so these dates can sit one second past those in
        // the first list. The disabled flags are drawn again each time the view is created.
        for (i in 0..DAYS_AFTER_TODAY) {
            val isDisabled = Random().nextBoolean()
            itemsWithDisabled.add(
                DateItem(
                    date = (System.currentTimeMillis() / MILLISECONDS_IN_SECOND + i * SECONDS_IN_DAY),
                    isDisabled = isDisabled
                )
            )
        }
        binding.dates.setItemsLong(items)
        binding.dates2.setItemsLong(items)
        binding.dates3.setItems(itemsWithDisabled)

        binding.goBackButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
