/*
 * A bottom-sheet fragment whose whole content is a RecyclerView driven by ListPickerAdapter over
 * the items given to the constructor. The action listener is handed to the adapter only when the
 * view is created, so it must be set before then; a later call does not reach the list already
 * shown.
 */
package ru.talneren.superdom.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.talneren.superdom.domain.model.ListPickerModel
import ru.talneren.superdom.presentation.adapter.ListPickerAdapter

/** A bottom sheet listing the choices, the selected one checked; a pick goes to the action listener. */
class ListPickerBottomSheetDialog(
    private val items: ArrayList<ListPickerModel> = arrayListOf(),
) : BottomSheetDialogFragment() {

    private var actionListener: ListPickerAdapter.ListPickerActionListener? = null

    fun setActionListener(listener: ListPickerAdapter.ListPickerActionListener) {
        actionListener = listener
    }

    /**
     * A fresh RecyclerView is built on every view creation, with no layout file involved.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            // Recreated by the system, the sheet has lost its items and listener, so it closes.
            if (savedInstanceState != null) dismiss()
            layoutManager = LinearLayoutManager(context)
            adapter = ListPickerAdapter(items, actionListener)
        }
}
