/*
 * Lists the photo reports of one building, with the screen title taken from a string resource and
 * the building name taken from the fragment arguments. The presenter gets only the building id,
 * and it feeds the list adapter and the progress, content and error states through the overridden
 * view methods. The header's back button and the system back press both go to the presenter's
 * goBack.
 */
package ru.talneren.superdom.presentation.fragment.publiczone

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.mikepenz.fastadapter.FastAdapter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.talneren.superdom.R
import ru.talneren.superdom.databinding.FragmentPhotoReportsBinding
import ru.talneren.superdom.presentation._common.BackButtonListener
import ru.talneren.superdom.presentation.activity.boundary.PhotoReportView
import ru.talneren.superdom.presentation.adapter.PhotoReportItem
import ru.talneren.superdom.presentation.fragment.publiczone.base.BasePZFragment
import ru.talneren.superdom.presentation.presenter.PhotoReportPresenter

class PhotoReportFragment :
    BasePZFragment<FragmentPhotoReportsBinding>(FragmentPhotoReportsBinding::inflate),
    PhotoReportView, BackButtonListener {

    @InjectPresenter
    lateinit var presenter: PhotoReportPresenter

    @ProvidePresenter
    fun providePresenter(): PhotoReportPresenter {
        // The safe call gives null only when there is no arguments bundle at all. If the bundle
        // exists but lacks the key, the value is 0.
        return PhotoReportPresenter(arguments?.getInt(BUILDING_ID))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeader()
    }

    override fun initRecycler(adapter: FastAdapter<PhotoReportItem>) = with(binder) {
        photoReportsRecyclerView.adapter = adapter
    }

    /**
     * The header is filled from arguments in initHeader, so any header text the presenter sends is
     * dropped.
     */
    override fun setHeader(header: String) {
        //do nothing
    }

    private fun initHeader() = with(binder) {
        header.title.text = requireActivity().getText(R.string.photo_report)
        // getString returns null if the title was never stored, which leaves the text view empty.
        buildingNameTextView.text = arguments?.getString(BUILDING_TITLE)
        header.goBackButton.setOnClickListener { presenter.goBack() }
    }

    override fun showProgress() {
        binder.statusView.showProgress()
    }

    override fun showContent() {
        binder.statusView.showContent()
    }

    override fun setErrorMessage(title: String, message: String) {
        binder.statusView.showError(title, message)
    }

    override fun showError() {
    }

    companion object {
        /**
         * These keys are private to this class and differ from the album fragment's keys. Only
         * newInstance and the readers here must agree on them.
         */
        private const val BUILDING_ID = "building_id"
        private const val BUILDING_TITLE = "building_title"
        fun newInstance(buildingId: Int, buildingTitle: String): PhotoReportFragment =
            PhotoReportFragment().apply {
                arguments = bundleOf(
                    BUILDING_ID to buildingId,
                    BUILDING_TITLE to buildingTitle
                )
            }
    }

    /**
     * Returning true marks the back press as handled after goBack.
     */
    override fun onBackPressed(): Boolean {
        presenter.goBack()
        return true
    }
}
