/*
 * Wraps a Material TabLayout, inflated from a layout resource, and keeps it in step with a
 * ViewPager2. At construction, XML attributes set the tab mode and the vertical paddings. Each
 * later call to attachViewPager, setTabTitles or setTabFragments rebuilds a TabsAdapter from the
 * stored fragments, titles and activity, then re-links the strip and the pager through a fresh
 * TabLayoutMediator. These setters may come in any order, since each rebuild uses whatever has
 * been stored so far.
 */
package ru.talneren.superdom.presentation.widget.design_system.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ru.talneren.superdom.R
import ru.talneren.superdom.presentation.widget.design_system.base.BaseComponentView
import ru.talneren.superdom.presentation.widget.design_system.tabs.common.TabsAdapter

private const val BASE_TOP_PADDING = 0

private const val BASE_BOTTOM_PADDING = 0

class Tabs @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseComponentView(context, attrs) {

    private val view: View =
        LayoutInflater.from(context).inflate(R.layout.tabs, this, false)
    private val tabLayout: TabLayout = view.findViewById(R.id.tabLayout)
    private var tabFragments: List<Fragment>? = arrayListOf()
    private var tabTitles: List<String> = arrayListOf()
    /**
     * The pager created here is used until attachViewPager replaces it, so titles or fragments set
     * before that are bound to this pager.
     */
    private var viewPager: ViewPager2 = ViewPager2(context)
    private var fragmentActivity: FragmentActivity? = null
    private var mediator: TabLayoutMediator? = null

    init {
        initAttrs(attrs)
        initView()
    }

    private fun initAttrs(attrs: AttributeSet?) {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.Tabs)
        setTabsScrollType(
            TabsScrollType.fromInt(
                styledAttrs.getInt(R.styleable.Tabs_tabsBehaviorScrollType, TabsScrollType.FIXED.value)
            )
        )

        val topPadding = styledAttrs.getDimensionPixelSize(R.styleable.Tabs_tabsTopPadding, BASE_TOP_PADDING)
        val bottomPadding = styledAttrs.getDimensionPixelSize(R.styleable.Tabs_tabsBottomPadding, BASE_BOTTOM_PADDING)

        // A non-zero common padding overrides both top and bottom paddings
        val allPaddings = styledAttrs.getDimensionPixelSize(R.styleable.Tabs_tabsVerticalPadding, 0)
        // For example, a vertical padding of 8px sets both top and bottom to 8 even when the top
        // padding is 4. A vertical padding of 0 falls back to the separate attributes.
        if (allPaddings != 0) {
            setTopPadding(allPaddings)
            setBottomPadding(allPaddings)
        } else {
            setTopPadding(topPadding)
            setBottomPadding(bottomPadding)
        }
        styledAttrs.recycle()
    }

    private fun initView() {
        setMainView(view)
    }

    fun setTabsScrollType(scrollType: TabsScrollType) {
        // The enum values 0 and 1 match TabLayout.MODE_SCROLLABLE and TabLayout.MODE_FIXED, so the
        // value is passed straight through.
        tabLayout.tabMode = scrollType.value
    }

    fun attachViewPager(viewPager2: ViewPager2, fragmentActivity: FragmentActivity) {
        this.viewPager = viewPager2
        this.fragmentActivity = fragmentActivity
        initTabs()
    }

    fun setTabTitles(titles: List<String>) {
        this.tabTitles = titles
        initTabs()
    }

    fun setTabFragments(fragments: List<Fragment>?) {
        this.tabFragments = fragments
        initTabs()
    }

    private fun initTabs() {
        // Takes the activity given to attachViewPager; before that the view's context must be a
        // FragmentActivity, or this throws ClassCastException.
        val tabsAdapter = TabsAdapter(fragmentActivity ?: context as FragmentActivity, tabFragments, tabTitles)
        viewPager.adapter = tabsAdapter
        // The adapter must be set first, because attach() throws if the pager has no adapter. The
        // previous mediator is detached, so its listeners leave the strip and the old pager.
        mediator?.detach()
        // The mediator labels each tab with the adapter's title for that position whenever the
        // tabs are populated.
        mediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = tabsAdapter.getItemTitle(position)
        }.apply { attach() }
    }

    /**
     * Each call adds another listener and never removes earlier ones, so calling it twice forwards
     * every selection to both. Passing null still adds a wrapper that forwards nothing. Only
     * selection is reported, as the tab's position.
     */
    fun setOnTabSelectedListener(listener: OnTabSelectedListener?) {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    listener?.onTabSelected(it.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    enum class TabsScrollType(val value: Int) {
        SCROLLABLE(0),
        FIXED(1);

        companion object {
            /**
             * first throws NoSuchElementException for any value other than 0 or 1, so an unknown
             * scroll type attribute makes construction fail.
             */
            fun fromInt(value: Int) = TabsScrollType.values().first { it.value == value }
        }
    }

    interface OnTabSelectedListener {
        fun onTabSelected(position: Int)
    }
}
