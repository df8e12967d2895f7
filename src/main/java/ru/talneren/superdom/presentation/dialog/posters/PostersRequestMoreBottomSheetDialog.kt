/*
 * Shows a bottom sheet whose cancel button closes it and then runs the callback given to the
 * constructor, which by default does nothing.
 */
package ru.talneren.superdom.presentation.dialog.posters

import android.os.Bundle
import android.view.View

import ru.talneren.superdom.databinding.PostersRequestMoreBottomSheetDialogBinding
import ru.talneren.superdom.presentation.dialog.base.BaseBottomSheetDialog

class PostersRequestMoreBottomSheetDialog(private val onClick: () -> Unit = {}) :
    BaseBottomSheetDialog<PostersRequestMoreBottomSheetDialogBinding>(PostersRequestMoreBottomSheetDialogBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, the sheet has lost its callback, so it closes.
        if (savedInstanceState != null) return dismiss()
        setListener()
    }

    private fun setListener() {
        binder.cancelButton.setOnClickListener {
            // The sheet is dismissed first, so the callback runs with the sheet already closing.
            dismiss()
            onClick.invoke()
        }
    }
}
