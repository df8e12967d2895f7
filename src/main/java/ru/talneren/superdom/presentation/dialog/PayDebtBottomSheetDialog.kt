/*
 * Shows a bottom sheet for paying a debt, with three preformatted amounts, an alert text and an
 * optional offer text with clickable links, all passed through the constructor. After the view is
 * created, init fills the binding and wires two taps, on the pay button and on the alert card.
 * Each tap hides the sheet and publishes a result under "resultKeyPayDebt" on the activity's
 * fragment manager. The two taps are told apart by the "buttonPayDebt" value, either "pay" or
 * "debtAlert". The sheet behavior is captured in the show listener, so hiding works only once the
 * dialog has been shown.
 */
package ru.talneren.superdom.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.talneren.superdom.R
import ru.talneren.superdom.databinding.BottomSheetDialogPayDebtBinding
import ru.talneren.superdom.presentation.dialog.base.BaseBottomSheetDialog

class PayDebtBottomSheetDialog(
    private val amountParking: String = "",
    private val amountVideo: String = "",
    private val amountTotal: String = "",
    private val alertText: String = "",
    private val spannedOfferText: Spanned? = null
) : BaseBottomSheetDialog<BottomSheetDialogPayDebtBinding>(BottomSheetDialogPayDebtBinding::inflate) {

    /**
     * Null until the dialog is shown and the standard sheet container is found; until then the
     * taps only publish results.
     */
    private var behaviour: BottomSheetBehavior<View>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, the sheet has only the empty defaults, so it closes.
        if (savedInstanceState != null) return dismiss()
        init()
    }

    private fun init() {
        binder.payButton.text = getString(R.string.pay_button_text)
        binder.parkingAmount.text = amountParking
        binder.videoAmount.text = amountVideo
        binder.totalAmount.text = amountTotal
        binder.alertText.text = alertText
        initOfferText()
        setListener()
    }

    private fun initOfferText() {
        // A null offer and an empty one both hide the view, so the default null leaves no blank
        // text area.
        if (spannedOfferText.isNullOrEmpty()) {
            binder.offerText.isVisible = false
        } else {
            binder.offerText.isVisible = true
            binder.offerText.text = spannedOfferText
            // Without LinkMovementMethod, link spans in the offer would be drawn but would not
            // respond to taps.
            binder.offerText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun setListener() {
        binder.payButton.setOnClickListener {
            behaviour?.state = BottomSheetBehavior.STATE_HIDDEN
            requireActivity().supportFragmentManager.setFragmentResult(
                "resultKeyPayDebt",
                bundleOf("buttonPayDebt" to "pay")
            )
        }
        // This tap uses the same result key as the pay button, so one listener handles both taps
        // and must branch on the value.
        binder.alertCardView.setOnClickListener {
            behaviour?.state = BottomSheetBehavior.STATE_HIDDEN
            requireActivity().supportFragmentManager.setFragmentResult(
                "resultKeyPayDebt",
                bundleOf("buttonPayDebt" to "debtAlert")
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            // If the container id is not found, behaviour stays null and the taps cannot hide the
            // sheet.
            bottomSheet?.let { sheet ->
                behaviour = BottomSheetBehavior.from(sheet)
                val layoutParams = sheet.layoutParams
                sheet.layoutParams = layoutParams
            }
        }
        return dialog
    }
    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }


}
