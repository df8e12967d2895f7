/*
 * A bottom-sheet base that inflates its ViewBinding through the function passed to the constructor
 * and holds it only between onCreateView and onDestroyView.
 */
package ru.talneren.superdom.presentation.dialog.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet whose content is the binding it inflates. */
abstract class BaseBottomSheetDialog<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BottomSheetDialogFragment() {

    private var _binder: VB? = null

    /**
     * Reading binder before the view exists or after it is destroyed throws; the field is nulled
     * so that the sheet does not hold a destroyed view.
     */
    protected val binder: VB
        get() = _binder!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binder = inflate(inflater, container, false)
        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binder = null
    }
}
