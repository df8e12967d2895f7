/*
 * Shows a screen for cancelling an accepted offer with an optional comment, driven by a Moxy
 * presenter that gets the offer id and a completion callback. newInstance puts the id in the
 * arguments bundle and the callback on the instance, and providePresenter reads both when Moxy
 * builds the presenter. The cancel button reads the comment and asks for confirmation in a dialog;
 * only a yes passes the text to the presenter. Progress and errors come back through the view
 * methods.
 */
package ru.talneren.superdom.presentation.fragment.publiczone.secondary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.talneren.superdom.R
import ru.talneren.superdom.databinding.FragmentCancelAcceptanceBinding
import ru.talneren.superdom.presentation._common.BackButtonListener
import ru.talneren.superdom.presentation.activity.boundary.CancelAcceptanceView
import ru.talneren.superdom.presentation.dialog.MyAlertDialog
import ru.talneren.superdom.presentation.fragment.publiczone.base.BasePublicZoneFragment
import ru.talneren.superdom.presentation.presenter.CancelAcceptancePresenter

class CancelAcceptanceFragment : BasePublicZoneFragment(), CancelAcceptanceView,
    BackButtonListener {

    @InjectPresenter
    lateinit var presenter: CancelAcceptancePresenter

    /**
     * Set only by newInstance and not kept in the arguments, so a fragment created any other way
     * gives the presenter null here.
     */
    private var clickListener: CancelReasonClickListener? = null

    interface CancelReasonClickListener {
        fun onAcceptanceCanceled()
    }

    companion object {
        /**
         * Bundle key for the offer id; newInstance writes it and providePresenter reads it.
         */
        private const val OFFER_ID = "keyForCancelAcceptance"

        fun newInstance(
            offerId: Int, newClickListener: CancelReasonClickListener
        ): CancelAcceptanceFragment {
            val fragment = CancelAcceptanceFragment()
            val args = bundleOf(OFFER_ID to offerId)
            fragment.arguments = args
            fragment.clickListener = newClickListener
            return fragment
        }
    }

    private var _binding: FragmentCancelAcceptanceBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCancelAcceptanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    @ProvidePresenter
    fun providePresenter(): CancelAcceptancePresenter {
        val args = requireArguments()
        // Bundle.getInt returns 0 when the key is absent, so a fragment not made by newInstance
        // passes offer id 0.
        val offerId = args.getInt(OFFER_ID)
        return CancelAcceptancePresenter(offerId, clickListener)
    }

    override fun initHeader() {
        binding.header.title.text = requireActivity().getString(R.string.cancel_recording_acceptance_header_title)
        // The header back button and the system back press both call presenter.goBack, so both
        // paths behave the same.
        binding.header.goBackButton.setOnClickListener { presenter.goBack() }
    }

    override fun initCancelButton() {
        binding.cancelButton.setOnClickListener {
            // The comment is read when the button is pressed, so the dialog sends the text as it
            // stood at that moment.
            showCancelAcceptanceDialog(binding.commentTextArea.textAreaText)
        }
    }

    override fun showProgress() {
        binding.apply {
            statusView.showProgress()
        }
    }

    override fun showContent() {
        binding.apply {
            statusView.showContent()
        }
    }

    override fun showError() {

    }

    override fun setErrorMessage(title: String, message: String) {
        binding.apply {
            statusView.showError(title, message)
        }
    }

    override fun updateData(any: Any?) {

    }

    private fun showCancelAcceptanceDialog(reason: String) {
        var dialog = MyAlertDialog(requireContext())

        dialog.setTitle(resources.getString(R.string.cancel_recording))
        dialog.setBody(resources.getString(R.string.are_you_sure_you_want_to_cancel_the_recording))
        dialog.setPositiveButton(
            resources.getString(R.string.dialog_yes_button),
            object : MyAlertDialog.OnPositiveButtonClicked {
                override fun onPositiveButtonClicked() {
                    // The reason captured when the dialog opened is sent, even if the text area
                    // changes while the dialog is shown.
                    presenter.cancelAcceptance(reason)
                }
            }
        )
        dialog.setNegativeButton(
            resources.getString(R.string.dialog_nope_button),
            object : MyAlertDialog.OnNegativeButtonClicked {
                override fun onNegativeButtonClicked() {
                    dialog.dismiss()
                }
            }
        )

        dialog.show()
    }

    override fun onBackPressed(): Boolean {
        presenter.goBack()
        // Returns true after delegating, reporting the back press as handled here.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        _binding = null
    }
}
