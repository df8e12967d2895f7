/*
 * Supplies ViewPager2 pages from an optional fragment list, paired by index with tab titles. When
 * the list is null or empty, it creates one blank Fragment per title instead.
 */
package ru.talneren.superdom.presentation.widget.design_system.tabs.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabsAdapter(
    fragmentActivity: FragmentActivity,
    private val fragments: List<Fragment>?,
    private val titles: List<String>,
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * If fragments are given, titles needs at least as many entries, or getItemTitle throws for
     * the extra pages.
     */
    override fun getItemCount(): Int {
        return if (fragments.isNullOrEmpty()) {
            titles.size
        } else {
            fragments.size
        }
    }

    override fun createFragment(position: Int): Fragment {
        return if (fragments.isNullOrEmpty()) {
            Fragment()
        } else {
            fragments[position]
        }
    }

    fun getItemTitle(position: Int): String {
        return titles[position]
    }
}
