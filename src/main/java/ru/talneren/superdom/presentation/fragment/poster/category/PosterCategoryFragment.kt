/*
 * Shows the poster categories for one category id and passes every user action to a Moxy
 * presenter, which calls back through the view methods below to fill the list, title, order label
 * and status. The presenter is built from the id and two flags stored in the fragment arguments by
 * create. Search edits and taps on order, filters and back go to the presenter. Order choices from
 * the bottom sheet and results from the filter screen arrive as fragment results on the activity's
 * fragment manager. View access is valid only between onCreateView and onDestroyView.
 */
package ru.talneren.superdom.presentation.fragment.poster.category

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.talneren.superdom.core.list.TitleItemDecoration
import ru.talneren.superdom.core.utils.extensions.removeItemDecorations
import ru.talneren.superdom.databinding.FragmentPosterCategoryBinding
import ru.talneren.superdom.presentation.adapter.holder.PosterCategoryItem
import ru.talneren.superdom.presentation.fragment.poster.boundary.PosterCategoryView
import ru.talneren.superdom.presentation.model.PosterCategory
import ru.talneren.superdom.presentation.presenter.PosterCategoryPresenter

class PosterCategoryFragment : MvpAppCompatFragment(), PosterCategoryView {

    @InjectPresenter
    lateinit var presenter: PosterCategoryPresenter

    private var _binding: FragmentPosterCategoryBinding? = null
    /**
     * Throws when used before onCreateView or after onDestroyView, since _binding is null then.
     */
    private val binding get() = requireNotNull(_binding)

    /**
     * One ItemAdapter wrapped by FastAdapter; both category view methods replace its contents by
     * diffing rather than appending.
     */
    private val itemAdapter = ItemAdapter<PosterCategoryItem>()
    private val fastAdapter = FastAdapter.with(itemAdapter)

    /**
     * requireArguments throws when the fragment was made without arguments, so use create; a
     * missing key reads as 0 here and as false for the flags.
     */
    private val categoryId by lazy {
        requireArguments().getInt(ARG_CATEGORY_ID_KEY)
    }
    private val isFilter by lazy {
        requireArguments().getBoolean(ARG_IS_FILTER)
    }
    private val isSearch by lazy {
        requireArguments().getBoolean(ARG_IS_SEARCH)
    }

    companion object{
        private const val ARG_CATEGORY_ID_KEY = "categoryIdKey"
        private const val ARG_IS_FILTER = "isFilter"
        private const val ARG_IS_SEARCH = "isSearch"

        /**
         * Storing the values in arguments rather than fields keeps them across fragment
         * recreation; both flags default to false.
         */
        fun create(
            categoryId: Int,
            isFilter: Boolean = false,
            isSearch: Boolean = false
        ) = PosterCategoryFragment().apply {
            arguments = bundleOf(
                ARG_CATEGORY_ID_KEY to categoryId,
                ARG_IS_FILTER to isFilter,
                ARG_IS_SEARCH to isSearch
            )
        }
    }

    /**
     * Moxy calls this to build the presenter, which reads the three lazy argument values at that
     * moment.
     */
    @ProvidePresenter
    fun providePresenter(): PosterCategoryPresenter =
        PosterCategoryPresenter(categoryId, isFilter, isSearch)

    override fun showError() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The keys registered here must match the ones the order bottom sheet sets, or its choice
        // is never received.
        setFragmentResultListeners()
        _binding = FragmentPosterCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recycler.apply {
            adapter = fastAdapter
            // With no item animator, diffed list replacements show no change animations.
            itemAnimator = null
        }

        setListeners()
    }

    private fun setFragmentResultListeners() {
        // Only the key matters: the result bundle is ignored and each key maps to one sort change.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "START_TIME_ORDER_KEY", viewLifecycleOwner
        ) { _, _ ->
            presenter.changeSortToStartTime()
        }

        requireActivity().supportFragmentManager.setFragmentResultListener(
            "RECOMMENDED_ORDER_KEY", viewLifecycleOwner
        ) { _, _ ->
            presenter.changeSortToRecommended()
        }
    }

    private fun setListeners() {
        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Runs on every edit, so each keystroke and a cleared field all reload with the full
            // current text.
            override fun afterTextChanged(inputLine: Editable?) {
                if (inputLine != null) {
                    presenter.loadCategory(inputLine.toString())
                }
            }
        })

        // The order icon and its label both open the same selection sheet.
        binding.order.setOnClickListener { onOrderClick() }
        binding.orderText.setOnClickListener { onOrderClick() }
        binding.filters.setOnClickListener { presenter.toFilter() }
        binding.backButton.setOnClickListener {
            presenter.goBack()
        }

        // The filter screen's result bundle is passed to the presenter unchanged.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "filterKey", viewLifecycleOwner
        ) { _, bundle ->
            presenter.applyFilters(bundle = bundle)
        }
    }

    override fun showCategories(
        dates: Map<Int, String>,
        categories: List<PosterCategory>
    ) {
        // Each item gets a reference to presenter.onCategoryClick, so a tap on a row goes straight
        // to the presenter.
        FastAdapterDiffUtil.set(
            itemAdapter,
            categories.map { PosterCategoryItem(it, presenter::onCategoryClick) }
        )

        // Old decorations are removed first so title headers from an earlier list do not stack
        // with the new ones.
        binding.recycler.removeItemDecorations()
        binding.recycler.addItemDecoration(TitleItemDecoration(requireContext(), dates))
    }

    override fun showRecommendedCategories(categories: List<PosterCategory>) {
        // The recommended list gets no title decoration, only the plain items.
        binding.recycler.removeItemDecorations()
        FastAdapterDiffUtil.set(
            itemAdapter,
            categories.map { PosterCategoryItem(it, presenter::onCategoryClick) }
        )
    }

    private fun onOrderClick() {
        // The label currently shown is passed so the sheet can highlight the matching option.
        PosterCategorySelectOrderBottomSheet().show(
            parentFragmentManager,
            PosterCategorySelectOrderBottomSheet::class.simpleName,
            binding.orderText.text.toString()
        )
    }

    override fun showOrder(sort: Int) {
        // sort is a string resource id, resolved here to the displayed label.
        binding.orderText.text = resources.getString(sort)
    }

    override fun showTitle(title: String) {
        binding.title.text = title
    }

    override fun focusSearchField() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Asks for the soft keyboard, then moves focus into the search field.
        imm.toggleSoftInputFromWindow(binding.search.applicationWindowToken, InputMethodManager.SHOW_IMPLICIT, 0)
        binding.search.requestFocus()
    }

    override fun showProgress() {
        binding.statusView.showProgress()
    }

    override fun showContent() {
        binding.statusView.showContent()
    }

    override fun setErrorMessage(title: String, message: String) {
        binding.statusView.showError(title, message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        _binding = null
    }

}
