/*
 * Presenter for a poster category list that keeps sort order, search text and filter values, and
 * builds a PosterCategoryFilterData from them for the interactor on every reload. Results come
 * back through the listener set in init, which picks a layout from the current order and then
 * pushes categories, title and content state to the view. Filter values arrive as a Bundle in
 * applyFilters and go back out to the filter screen through toFilter. Injection in init must run
 * before the listener is set and before toFilter touches the router.
 */
package ru.talneren.superdom.presentation.presenter

import android.os.Bundle

import com.github.terrakok.cicerone.Router

import javax.inject.Inject

import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.core.navigateTo
import ru.talneren.superdom.domain.interactor.boundary.PosterCategoryInteractor
import ru.talneren.superdom.domain.listener.PosterCategoryListener
import ru.talneren.superdom.presentation.fragment.poster.PosterFiltersFragment
import ru.talneren.superdom.presentation.fragment.poster.boundary.PosterCategoryView
import ru.talneren.superdom.presentation.fragment.poster.card.PosterCardFragment
import ru.talneren.superdom.presentation.model.PosterCategory
import ru.talneren.superdom.presentation.model.PosterCategoryFilterData
import ru.talneren.superdom.presentation.model.PosterCategoryScreenModel
import ru.talneren.superdom.presentation.presenter.base.BasePresenter
import ru.talneren.superdom.R

/**
 * categoryId is sent only while no filter category is chosen; isFilter opens the filter screen at
 * creation; isSearch focuses the search field at creation.
 */
class PosterCategoryPresenter(
    private val categoryId: Int,
    isFilter: Boolean,
    private val isSearch: Boolean
) : BasePresenter<PosterCategoryView>() {

    @Inject
    lateinit var interactor: PosterCategoryInteractor

    @Inject
    lateinit var router: Router

    /**
     * Sent to the server and also read in onCategoryLoaded, where any value other than "startTime"
     * selects the recommended layout.
     */
    private var order: String = "startTime"
    /**
     * Starts empty; loadCategory(search) compares against it to skip repeated requests for the
     * same text.
     */
    private var search = ""

    /**
     * Built in applyFilters as "firstSeconds,secondSeconds" and null when no first date is set.
     */
    private var startTime: String? = null
    private var firstDate: Long? = null
    private var secondDate: Long? = null
    private var filterCategoryId: String? = null
    private var ageLimitId: String? = null
    private var cost: String? = null
    /**
     * Parsed id lists handed back to the filter screen; a key maps to null when the last Bundle
     * lacked it.
     */
    private val selectedFilters: MutableMap<String, List<Int>?> = mutableMapOf()

    init {
        // Must run first, since the interactor and router are lateinit and used right below.
        MyApplication.getAppComponent().inject(this)
        interactor.setListener(object : PosterCategoryListener() {
            override fun onCategoriesLoaded(categories: PosterCategoryScreenModel) {
                // Layout is chosen by the order at response time, not at request time.
                onCategoryLoaded(categories.categories)
                viewState.showTitle(categories.title)
                viewState.showContent()
            }

            override fun onLoadingError(title: String?, message: String?) {
                showError(title, message)
            }
        })
        // Runs before any applyFilters, so the filter screen opens with null dates and an empty
        // map.
        if (isFilter) {
            toFilter()
        }
        if (isSearch) {
            viewState.focusSearchField()
        }
    }

    fun changeSortToStartTime() {
        order = "startTime"
        viewState.showOrder(R.string.sort_start_time)
        loadCategory()
    }

    fun changeSortToRecommended() {
        order = "isRecommend"
        viewState.showOrder(R.string.sort_is_recommend)
        loadCategory()
    }

    /**
     * Reloads only when the text changed; passing the same string twice sends one request.
     */
    fun loadCategory(search: String) {
        if (this.search != search) {
            this.search = search
            loadCategory()
        }
    }

    override fun loadData(withProgress: Boolean) {
        super.loadData(withProgress)
        loadCategory()
    }

    fun applyFilters(bundle: Bundle) {
        // containsKey is checked because Bundle.getLong returns 0 for a missing key; absence must
        // become null, not 0.
        val tmpFirstDate =
            if (bundle.containsKey("firstDateKey")) bundle.getLong("firstDateKey") else null
        val tmpSecondDate =
            if (bundle.containsKey("secondDateKey")) bundle.getLong("secondDateKey") else null
        val tmpCategoryIds =
            if (bundle.containsKey("categoryIdKey")) bundle.getString("categoryIdKey") else null
        val tmpAgeLimitIds =
            if (bundle.containsKey("ageLimitIdKey")) bundle.getString("ageLimitIdKey") else null
        val tmpCosts = if (bundle.containsKey("costKey")) bundle.getString("costKey") else null

        // Every call replaces all filters, so a key missing from the Bundle clears its earlier
        // value. Example: firstDate 86400000 and secondDate 172800000 give startTime
        // "86400,172800".
        firstDate = tmpFirstDate
        secondDate = tmpSecondDate
        filterCategoryId = tmpCategoryIds
        ageLimitId = tmpAgeLimitIds
        cost = tmpCosts

        // Dates are sent to the server in seconds
        startTime = tmpFirstDate?.let {
            "${firstDate?.div(1000L)},${secondDate?.div(1000L)}"
        }

        // "3,7" becomes [3, 7]; any non-numeric or empty entry makes toInt throw
        // NumberFormatException.
        selectedFilters["categoryIdKey"] = tmpCategoryIds?.split(",")
            ?.map { it.toInt() }

        selectedFilters["ageLimitIdKey"] = tmpAgeLimitIds?.split(",")
            ?.map { it.toInt() }

        selectedFilters["costKey"] = tmpCosts?.split(",")
            ?.map { it.toInt() }

        loadCategory()
    }

    private fun onCategoryLoaded(categories: List<PosterCategory>) {
        if (order == "startTime") {
            showCategoryWithStartTime(categories)
        } else {
            showCategoryWithRecommended(categories)
        }
    }

    /**
     * Maps the first index of each distinct titleTime to that title, e.g. titles [A, A, B] give
     * {0: A, 2: B}.
     */
    private fun showCategoryWithStartTime(categories: List<PosterCategory>) {
        val titleTimePairList = mutableMapOf<Int, String>()
        categories.forEachIndexed { index, category ->
            if (!titleTimePairList.containsValue(category.titleTime)) {
                titleTimePairList[index] = category.titleTime
            }
        }
        viewState.showCategories(titleTimePairList, categories)
    }

    private fun showCategoryWithRecommended(categories: List<PosterCategory>) {
        viewState.showRecommendedCategories(categories)
    }

    /**
     * A chosen filter category wins over the constructor id; with none, categoryId 12 is sent as
     * "12".
     */
    private fun loadCategory() {
        val posterParamsData = PosterCategoryFilterData(
            startTime,
            filterCategoryId ?: categoryId.toString(),
            search,
            order,
            ageLimitId,
            cost
        )
        interactor.loadCategory(posterParamsData)
    }

    /**
     * Passes the current dates and parsed lists so the filter screen can show the last selection.
     */
    fun toFilter() {
        router.navigateTo(
            PosterFiltersFragment.create(firstDate, secondDate, selectedFilters)
        )
    }

    fun onCategoryClick(category: PosterCategory) = toCard(category.id)

    fun toCard(id: Int) {
        router.navigateTo(PosterCardFragment.create(id))
    }

    fun goBack() {
        router.exit()
    }
}
