/*
 * Bottom sheet for choosing between recommended and start-time ordering of the poster category
 * list. On creation it highlights the option whose label matches the text passed in its arguments.
 * A tap posts a fragment result on the activity's fragment manager under the key
 * PosterCategoryFragment listens for, then dismisses. show builds a new instance with the selected
 * label and displays it.
 */
package ru.talneren.superdom.presentation.fragment.poster.category

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ru.talneren.superdom.R
import ru.talneren.superdom.core.utils.extensions.getDesignSystemColorByEnum
import ru.talneren.superdom.databinding.PosterCategorySelectOrderBottonSheetBinding
import ru.talneren.superdom.domain.enums.construction.DesignSystemColorEnum
import ru.talneren.superdom.presentation.dialog.base.BaseBottomSheetDialog

class PosterCategorySelectOrderBottomSheet :
    BaseBottomSheetDialog<PosterCategorySelectOrderBottonSheetBinding>(
        PosterCategorySelectOrderBottonSheetBinding::inflate
    ) {

    companion object {
        private const val SELECTED_ORDER = "SELECTED_ORDER"
    }

    /**
     * Null when the argument is absent; the comparison below then fails and start time is
     * highlighted.
     */
    private val order by lazy {
        requireArguments().getString(SELECTED_ORDER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Matching is by displayed text against the recommended string resource, so any other
        // value, including the start-time label, selects start time.
        if (order == resources.getString(R.string.sort_is_recommend))
            showRecommended()
        else
            showStartTime()
        binder.recommendedText.setOnClickListener {
            // The listener reads only the key; the boolean in the bundle is not used.
            requireActivity().supportFragmentManager.setFragmentResult(
                "RECOMMENDED_ORDER_KEY", bundleOf("RECOMMENDED_ORDER_KEY" to true)
            )
            dismiss()
        }
        binder.startTimeText.setOnClickListener {
            requireActivity().supportFragmentManager.setFragmentResult(
                "START_TIME_ORDER_KEY", bundleOf("START_TIME_ORDER_KEY" to true)
            )
            dismiss()
        }
    }

    /**
     * Colours the chosen row with the brand colour and shows its check mark, setting the other row
     * back to primary text; showStartTime does the reverse.
     */
    private fun showRecommended() {
        binder.startTimeText
            .setTextColor(getDesignSystemColorByEnum(DesignSystemColorEnum.TEXT_PRIMARY, requireContext()))
        binder.startTimeCheckMark.visibility = View.INVISIBLE

        binder.recommendedText
            .setTextColor(getDesignSystemColorByEnum(DesignSystemColorEnum.BRAND_BUTTON_PRIMARY, requireContext()))
        binder.recommendedCheckMark.visibility = View.VISIBLE
    }

    private fun showStartTime() {
        binder.startTimeText
            .setTextColor(getDesignSystemColorByEnum(DesignSystemColorEnum.BRAND_BUTTON_PRIMARY, requireContext()))
        binder.startTimeCheckMark.visibility = View.VISIBLE

        binder.recommendedText
            .setTextColor(getDesignSystemColorByEnum(DesignSystemColorEnum.TEXT_PRIMARY, requireContext()))
        binder.recommendedCheckMark.visibility = View.INVISIBLE
    }

    /**
     * Creates and shows a fresh dialog carrying selectedOrder in its arguments; the instance this
     * is called on is not itself shown.
     */
    fun show(
        manager: FragmentManager,
        tag: String?,
        selectedOrder: String
    ) {
        val dialog = PosterCategorySelectOrderBottomSheet()
        dialog.arguments = bundleOf(SELECTED_ORDER to selectedOrder)
        dialog.show(manager, tag)
    }
}
