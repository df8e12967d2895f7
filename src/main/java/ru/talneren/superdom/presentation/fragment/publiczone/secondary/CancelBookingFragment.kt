/*
 * Shows a form for cancelling a booking: title, subtitle, a picked cancellation reason, a comment
 * field and one action button, plus a status view for progress and errors. The booking id travels
 * in the arguments bundle and reaches the presenter when Moxy creates it, and the presenter then
 * fills the screen through the init and show methods. Choosing a reason goes presenter to dialog
 * and back: openCancelReasonDialog leads to showCancelReasonDialog, and the picked id returns
 * through changeCancelBookingReason. closeScreenAndUpdate only notifies the data update listener
 * from the base class.
 */
package ru.talneren.superdom.presentation.fragment.publiczone.secondary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.ArrayList
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.talneren.superdom.core.page.StatusBar
import ru.talneren.superdom.data.http.model.response.data.ButtonsItem
import ru.talneren.superdom.databinding.FragmentCancelBookingBinding
import ru.talneren.superdom.domain.model.ListPickerModel
import ru.talneren.superdom.presentation.activity.boundary.CancelBookingView
import ru.talneren.superdom.presentation.adapter.ListPickerAdapter
import ru.talneren.superdom.presentation.dialog.ListPickerBottomSheetDialog
import ru.talneren.superdom.presentation.fragment.publiczone.base.BasePublicZoneFragment
import ru.talneren.superdom.presentation.presenter.CancelBookingPresenter
import ru.talneren.superdom.presentation.widget.global.StatusView

class CancelBookingFragment: BasePublicZoneFragment(), CancelBookingView {
    @InjectPresenter
    lateinit var presenter: CancelBookingPresenter

    @ProvidePresenter
    fun providePresenter(): CancelBookingPresenter {
        // Yields null when there are no arguments and 0 when the key is missing, so the presenter
        // takes an Int? id.
        return CancelBookingPresenter(arguments?.getInt(BOOKING_ID))
    }

    companion object {
        const val BOOKING_ID = "booking_id"

        fun getNewInstance(id: Int): CancelBookingFragment {
            val fragment = CancelBookingFragment()
            val args = Bundle()
            args.putInt(BOOKING_ID, id)
            fragment.arguments = args

            return fragment
        }
    }

    private var _binding: FragmentCancelBookingBinding? = null
    /**
     * Throws if used outside the span between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container, so the root layout params from the XML are not
        // resolved against a parent.
        _binding = FragmentCancelBookingBinding.inflate(inflater)
        // Must run after _binding is set, because initTopPadding reads binding.
        initTopPadding()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    enum class CancelBookingFragmentErrorButtonActionType {
        CANCEL_BOOKING_FORM, CANCEL_BOOKING
    }

    override fun initHeader(title: String) {
        binding.apply {
            header.title.text = title
            header.goBackButton.setOnClickListener {
                // Goes to the base class's action listener rather than to the presenter; if no
                // listener is set, the click does nothing.
                actionListener?.onCloseClicked()
            }
        }
    }

    override fun initSubTitle(title: String) {
        binding.apply {
            subtitle.text = title
        }
    }

    override fun initButtons(button: ButtonsItem) {
        binding.apply {
            actionButton.text = button.title
            actionButton.setOnClickListener {
                // The comment is read at click time and sent straight to the presenter, with no
                // confirmation step.
                presenter.cancelBooking(binding.commentsField.textAreaText)
            }

            // The retry button of the error state is wired only here, so it does nothing until the
            // presenter has called initButtons.
            statusView.setActionListener(object : StatusView.StatusViewActionListener {
                override fun updateButtonOnClick() {
                    presenter.updateButtonClick()
                }
            })
            cancelReasonButton.setOnClickListener {
                presenter.openCancelReasonDialog()
            }
        }
    }

    override fun showCancelReasonValue(title: String) {
        binding.apply {
            cancelReasonValue.text = title
        }
    }

    override fun showCancelReasonDialog(cancelReasonListCached: ArrayList<ListPickerModel>) {
        val listPickerDialog = ListPickerBottomSheetDialog(cancelReasonListCached)
        listPickerDialog.setActionListener(object: ListPickerAdapter.ListPickerActionListener {
            override fun onClick(id: Int) {
                // Reports the picked id first, then closes the sheet.
                presenter.changeCancelBookingReason(id)
                listPickerDialog.dismiss()
            }
        })
        listPickerDialog.show(
            requireActivity().supportFragmentManager,
            "LIST_PICKER_BOTTOM_SHEET_DIALOG"
        )
    }

    override fun closeScreenAndUpdate() {
        // Sends null data with the flag true to the listener set on the base class; if that
        // listener is null, nothing happens.
        onDataUpdateListener?.onDataUpdated(null, true)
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

    override fun updateData(any: Any?) {

    }

    override fun showError() {

    }

    override fun setErrorMessage(title: String, message: String) {
        binding.apply {
            statusView.showError(title, message)
        }
    }

    private fun initTopPadding() {
        // Top padding equals the status bar height so the content starts below it; for example, a
        // 72 px status bar gives 72 px of padding and none on the other sides.
        binding.root.setPadding(
            0, StatusBar.getHeight(requireActivity()), 0, 0
        )
    }
}
