/*
 * Inflates a view binding and, once the view exists, fills three tab widgets with lists of two,
 * three and six copies of one title string. The binding is held only between onCreateView and
 * onDestroyView, and onViewCreated reads it, so setup relies on the lifecycle running inflation
 * first.
 */
package ru.talneren.superdom.presentation.fragment.design_system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ru.talneren.superdom.R
import ru.talneren.superdom.databinding.TabsFragmentBinding

class TabsFragment : Fragment() {

    /**
     * Backing field for the getter below; it is cleared in onDestroyView so the fragment keeps no
     * reference to views that no longer exist.
     */
    private var _binding: TabsFragmentBinding? = null
    /**
     * Reading this before onCreateView, or after onDestroyView clears the field, throws
     * IllegalArgumentException.
     */
    private val binding: TabsFragmentBinding get() = requireNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TabsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every entry is the same string, so all tabs in a widget show identical labels and only
        // the number of tabs differs, giving 2, 3 and 6.
        val twoItems = ArrayList<String>()
        val threeItems = ArrayList<String>()
        val sixItems = ArrayList<String>()

        twoItems.add(getString(R.string.tab_item_title))
        twoItems.add(getString(R.string.tab_item_title))

        threeItems.add(getString(R.string.tab_item_title))
        threeItems.add(getString(R.string.tab_item_title))
        threeItems.add(getString(R.string.tab_item_title))

        sixItems.add(getString(R.string.tab_item_title))
        sixItems.add(getString(R.string.tab_item_title))
        sixItems.add(getString(R.string.tab_item_title))
        sixItems.add(getString(R.string.tab_item_title))
        sixItems.add(getString(R.string.tab_item_title))
        sixItems.add(getString(R.string.tab_item_title))

        binding.tabs1.setTabTitles(twoItems)
        binding.tabs2.setTabTitles(threeItems)
        binding.tabs3.setTabTitles(sixItems)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the view is torn down; any later read of binding fails fast instead of
        // touching stale views.
        _binding = null
    }
}
