/*
 * Shows a bottom sheet with three preformatted amounts for parking, video and total, and a single
 * return button. The amounts arrive through the constructor and are written into the inflated
 * binding once the view exists. Pressing return hides the sheet and publishes a fragment result on
 * the activity's fragment manager under "resultKeyPassEndEarly", with "return" as the button
 * value. The sheet behavior is captured only when the dialog is shown, so it stays null until
 * then.
 */
package ru.talneren.superdom.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.talneren.superdom.R
import ru.talneren.superdom.databinding.BottomSheetDialogEarlyEndPassBinding
import ru.talneren.superdom.presentation.dialog.base.BaseBottomSheetDialog

class PassEndEarlyBottomSheetDialog(
    private val amountParking: String = "",
    private val amountVideo: String = "",
    private val amountTotal: String = ""
) : BaseBottomSheetDialog<BottomSheetDialogEarlyEndPassBinding>(BottomSheetDialogEarlyEndPassBinding::inflate) {

    /**
     * Null until the show listener in onCreateDialog finds the sheet view; a press before then
     * publishes the result without hiding the sheet.
     */
    private var behaviour: BottomSheetBehavior<View>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, the sheet has only the empty defaults, so it closes.
        if (savedInstanceState != null) return dismiss()
        init()
    }

    private fun init() {
        binder.returnButton.text = getString(R.string.return_text)
        binder.parkingAmount.text = amountParking
        binder.videoAmount.text = amountVideo
        binder.totalAmount.text = amountTotal
        setListener()
    }

    private fun setListener() {
        binder.returnButton.setOnClickListener {
            behaviour?.state = BottomSheetBehavior.STATE_HIDDEN
            // Posting to the activity's manager means a listener registered on the activity's
            // supportFragmentManager receives the bundle.
            requireActivity().supportFragmentManager.setFragmentResult(
                "resultKeyPassEndEarly",
                bundleOf("buttonPassEndEarly" to "return")
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                behaviour = BottomSheetBehavior.from(sheet)
                val layoutParams = sheet.layoutParams
                sheet.layoutParams = layoutParams
            }
        }
        return dialog
    }
    override fun getTheme(): Int {
        // The dialog fragment uses this style when it builds the dialog in onCreateDialog.
        return R.style.AppBottomSheetDialogTheme
    }


}
