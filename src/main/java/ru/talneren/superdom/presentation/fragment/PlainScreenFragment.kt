/*
 * Shows a single string resource as the text of its layout, with the title id carried in the
 * arguments so that a recreated fragment still has it.
 */
package ru.talneren.superdom.presentation.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.talneren.superdom.R

/**
 * A screen that shows only its title: for the screens the public zone opens that are not part of
 * this program.
 */
class PlainScreenFragment : Fragment(R.layout.plain_screen) {

    /**
     * The layout's root must itself be a TextView, and a fragment created without arguments throws
     * here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as TextView).setText(requireArguments().getInt(TITLE))
    }

    companion object {
        private const val TITLE = "title"

        fun newInstance(@StringRes title: Int) = PlainScreenFragment().apply { arguments = bundleOf(TITLE to title) }
    }
}
