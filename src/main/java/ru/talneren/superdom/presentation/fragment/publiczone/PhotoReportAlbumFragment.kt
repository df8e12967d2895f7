/*
 * Shows one month's photo album for a building as a list, using Moxy's MVP setup. The presenter is
 * built from the building id, year and month that newInstance stores in the fragment arguments.
 * The overridden view methods fill the list adapter and title and switch the status view between
 * progress, content and error. The close button and the back press both hand navigation to the
 * presenter's goBack.
 */
package ru.talneren.superdom.presentation.fragment.publiczone

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.mikepenz.fastadapter.FastAdapter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.talneren.superdom.databinding.FragmentPhotoReportAlbumBinding
import ru.talneren.superdom.presentation._common.BackButtonListener
import ru.talneren.superdom.presentation.activity.boundary.PhotoReportAlbumView
import ru.talneren.superdom.presentation.adapter.PhotoReportAlbumItem
import ru.talneren.superdom.presentation.fragment.publiczone.base.BasePZFragment
import ru.talneren.superdom.presentation.presenter.PhotoReportAlbumPresenter

class PhotoReportAlbumFragment :
    BasePZFragment<FragmentPhotoReportAlbumBinding>(FragmentPhotoReportAlbumBinding::inflate),
    PhotoReportAlbumView, BackButtonListener {

    @InjectPresenter
    lateinit var presenter: PhotoReportAlbumPresenter

    @ProvidePresenter
    fun providePresenter(): PhotoReportAlbumPresenter {
        // requireArguments throws if the fragment has no arguments bundle, so create it through
        // newInstance. A key missing from the bundle reads as 0.
        return PhotoReportAlbumPresenter(
            requireArguments().getInt(BUILDING_ID),
            requireArguments().getInt(YEAR),
            requireArguments().getInt(MONTH)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super, so binder is already set by onCreateView.
        initHeader()
    }

    /**
     * The presenter supplies the adapter, so this fragment never builds or fills the list items
     * itself.
     */
    override fun initRecycler(adapter: FastAdapter<PhotoReportAlbumItem>) = with(binder) {
        photoAlbumRecyclerView.adapter = adapter
    }

    override fun setHeader(header: String) = with(binder) {
        titleTextView.text = header
    }

    override fun showError() {
    }

    private fun initHeader() = binder.closeButtonImageView.setOnClickListener {
        presenter.goBack()
    }

    override fun showProgress() {
        binder.statusView.showProgress()
    }

    override fun showContent() {
        binder.statusView.showContent()
    }

    override fun setErrorMessage(title: String, message: String) {
        // Title and message go to statusView, which replaces the list while the error shows.
        binder.statusView.showError(title, message)
    }

    companion object {
        /**
         * These keys must match between newInstance and providePresenter, or the presenter gets 0
         * for the missing value.
         */
        private const val BUILDING_ID = "buildingId"
        private const val YEAR = "year"
        private const val MONTH = "month"

        fun newInstance(
            buildingId: Int,
            year: Int,
            month: Int
        ): PhotoReportAlbumFragment {

            return PhotoReportAlbumFragment().apply {
                arguments = bundleOf(
                    BUILDING_ID to buildingId,
                    YEAR to year,
                    MONTH to month
                )
            }

        }
    }

    /**
     * Returning true reports the back press as handled once goBack has been asked to navigate.
     */
    override fun onBackPressed(): Boolean {
        presenter.goBack()
        return true
    }
}
