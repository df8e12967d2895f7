/*
 * Shows the construction progress list for one project. getNewInstance stores the project id in
 * the fragment arguments. The @ProvidePresenter method passes that id to
 * ConstructionProgressPresenter. The fragment sets up its own header in onViewCreated, so
 * setHeader is a no-op. The presenter supplies the list adapter and switches statusView between
 * progress, content and error states.
 */
package ru.talneren.superdom.presentation.fragment.publiczone

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.talneren.superdom.R
import ru.talneren.superdom.databinding.FragmentConstructionProgressBinding
import ru.talneren.superdom.presentation._common.BackButtonListener
import ru.talneren.superdom.presentation.activity.boundary.ConstructionProgressView
import ru.talneren.superdom.presentation.adapter.ConstructionQuartersAdapter
import ru.talneren.superdom.presentation.fragment.publiczone.base.BasePZFragment
import ru.talneren.superdom.presentation.presenter.ConstructionProgressPresenter

class ConstructionProgressFragment :
    BasePZFragment<FragmentConstructionProgressBinding>(FragmentConstructionProgressBinding::inflate),
    ConstructionProgressView, BackButtonListener {

    @InjectPresenter
    lateinit var presenter: ConstructionProgressPresenter

    @ProvidePresenter
    fun providePresenter(): ConstructionProgressPresenter {
        // arguments?.getString gives null when there are no arguments or no project_id entry, so
        // the presenter can receive a null id instead of the fragment throwing.
        return ConstructionProgressPresenter(arguments?.getString(PROJECT_ID))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base class's onViewCreated. This is where the title and the go-back
        // listener are set, because the presenter never sets the header on this screen.
        initHeader()
    }

    override fun initRecycler(adapter: ConstructionQuartersAdapter) {
        binder.buildingsListRecyclerView.adapter = adapter
    }

    private fun initHeader() {
        // Loads the constructionProgress text through the activity resources and passes it to
        // setText as a CharSequence.
        binder.header.title.setText(requireActivity().resources.getText(R.string.constructionProgress))

        binder.header.goBackButton.setOnClickListener { presenter.goBack() }
    }

    override fun showProgress() { binder.statusView.showProgress() }

    override fun showContent() { binder.statusView.showContent() }

    override fun setErrorMessage(title: String?, message: String?) {
        binder.statusView.showError(title, message)
    }

    /**
     * Forwards the back press to the presenter and returns true, so the press counts as consumed.
     */
    override fun onBackPressed(): Boolean {
        presenter.goBack()

        return true
    }

    /**
     * Empty because initHeader already sets the title.
     */
    override fun setHeader(header: String) {}

    override fun showError() {}

    companion object {
        /**
         * Bundle key written by getNewInstance and read in providePresenter.
         */
        private const val PROJECT_ID = "project_id"

        fun getNewInstance(projectId: String): ConstructionProgressFragment {
            return ConstructionProgressFragment().apply {
                arguments = bundleOf(PROJECT_ID to projectId)
            }
        }
    }
}
