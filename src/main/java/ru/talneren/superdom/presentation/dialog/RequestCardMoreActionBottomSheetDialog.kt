/*
 * Shows a bottom sheet with two optional actions, changing the date and time or cancelling, whose
 * visibility is fixed by constructor flags. The caller sets actionListener. Each visible button
 * calls the matching listener method and then closes the dialog. When the dialog is shown, the
 * sheet is set to wrap its content and opens fully expanded.
 */
package ru.talneren.superdom.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.talneren.superdom.R
import ru.talneren.superdom.databinding.FragmentRequestCardMoreActionBottomSheetDialogBinding
import ru.talneren.superdom.presentation.dialog.base.BaseBottomSheetDialog

class RequestCardMoreActionBottomSheetDialog(
    private val isVisibleChangeButton: Boolean = false,
    private val isVisibleCancelButton: Boolean = false
) : BaseBottomSheetDialog<FragmentRequestCardMoreActionBottomSheetDialogBinding>(
    FragmentRequestCardMoreActionBottomSheetDialogBinding::inflate
) {

    private var behaviour: BottomSheetBehavior<View>? = null
    /**
     * The caller assigns this after construction; when it is null, a tap only closes the dialog.
     */
    var actionListener: RequestCardMoreActionListener? = null

    interface RequestCardMoreActionListener {
        fun onChange()
        fun onCancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, the sheet has lost its flags and listener, so it closes.
        if (savedInstanceState != null) return dismiss()
        setVisible()
        setListener()
    }

    private fun setVisible() {
        // With the default false flags both buttons are hidden, which leaves an empty sheet.
        binder.changeDateTimeButton.isVisible = isVisibleChangeButton
        binder.cancelFavours.isVisible = isVisibleCancelButton
    }

    private fun setListener() {
        binder.changeDateTimeButton.setOnClickListener {
            // The listener runs before the dismiss call, so it is invoked while the sheet is still
            // open.
            actionListener?.onChange()
            dialog?.dismiss()
        }
        binder.cancelFavours.setOnClickListener {
            actionListener?.onCancel()
            dialog?.dismiss()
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
                // Sizes the sheet to its content instead of letting it take the height of its
                // container.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                sheet.layoutParams = layoutParams
                // Expanding at once skips the collapsed peek state, so both visible buttons show
                // without dragging.
                behaviour?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

}
