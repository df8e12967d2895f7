/*
 * Drives a TopAppBar from a set of switches and a text field, so each switch toggles one feature
 * of the bar. The listeners keep several pairs of features from being on together: the back button
 * and the logo, the text right button and the two icon buttons, and the selector, which needs the
 * title. Setting isChecked on another switch in code calls that switch's own listener, so one tap
 * can update the bar through two listeners in turn. All listeners go through the binding, so they
 * are only valid while the view exists.
 */
package ru.talneren.superdom.presentation.fragment.design_system

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import ru.talneren.superdom.R
import ru.talneren.superdom.databinding.TopAppBarFragmentBinding
import ru.talneren.superdom.presentation.dialog.MySelectDialog
import ru.talneren.superdom.presentation.widget.design_system.top_app_bar.TopAppBar

class TopAppBarFragment : Fragment() {

    private var _binding: TopAppBarFragmentBinding? = null
    /**
     * Throws IllegalArgumentException when read before onCreateView or after onDestroyView.
     */
    internal val binding: TopAppBarFragmentBinding get() = requireNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TopAppBarFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Edits update the bar only while the title switch is on. Otherwise the text just stays in
        // the field and is applied when the switch is turned on again.
        binding.editTitle.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if(binding.titleSwitch.isChecked) {
                    binding.topAppBar.setTitleText(text.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Turning the back button on unchecks the logo switch, whose listener then calls
        // setLogoIcon(null). The back button and the logo are never both on.
        binding.goBackSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.topAppBar.setBackButtonVisible(isChecked)
            if(isChecked) {
                binding.logoSwitch.isChecked = false
            }
        }
        // Turning the title off first unchecks the selector switch, whose listener hides the
        // selector, so no selector is left without a title.
        binding.titleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                binding.topAppBar.setTitleText(binding.editTitle.text.toString())
            }
            else {
                binding.selectorSwitch.isChecked = false
                binding.topAppBar.setTitleText(null)
            }
        }
        // Unchecking the icon switch first makes its listener call removeButtons before the text
        // button is set. The icons are gone before the text button appears.
        binding.rightButtonSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                binding.circlesSwitch.isChecked = false
                binding.topAppBar.setRightButtonText(R.string.top_app_bar_right_button)
                binding.topAppBar.setOnRightButtonClickListener(object : TopAppBar.OnTopAppBarButtonClickListener {
                    override fun onClick() {
                        showToast()
                    }
                })
            }
            else {
                binding.topAppBar.removeButtons()
            }
        }
        binding.logoSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                binding.goBackSwitch.isChecked = false
                binding.topAppBar.setLogoIcon(R.drawable.talneren_logo)
            }
            else {
                binding.topAppBar.setLogoIcon(null)
            }
        }
        // Checking the selector forces the title switch on, whose listener sets the title from the
        // current text in editTitle.
        binding.selectorSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.topAppBar.setSelectorVisible(isChecked)
            if(isChecked) {
                binding.titleSwitch.isChecked = true
            }
        }
        // Registered once, whatever the state of the selector switch.
        binding.topAppBar.setOnSelectorClickListener(object : TopAppBar.OnSelectorClickListener {
            override fun onClick() {
                showSelectorDialog()
            }
        })
        binding.circlesSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                binding.rightButtonSwitch.isChecked = false
                binding.topAppBar.addButton(R.drawable.ic_phone, null)
                binding.topAppBar.addButton(R.drawable.ic_favourite_add, null)
            }
            else {
                binding.topAppBar.removeButtons()
            }
        }
    }

    /**
     * Builds three identical entries and shows them in a new MySelectDialog on each selector
     * click.
     */
    private fun showSelectorDialog() {
        val selectItems = ArrayList<String>()
        selectItems.add(getString(R.string.title_text))
        selectItems.add(getString(R.string.title_text))
        selectItems.add(getString(R.string.title_text))

        val selectDialog = MySelectDialog(context)
        selectDialog.setItems(selectItems)
        selectDialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * requireContext throws if the fragment is no longer attached when the button is clicked.
     */
    internal fun showToast() = Toast.makeText(requireContext(), getString(R.string.clicked_text), Toast.LENGTH_SHORT)
        .show()
}
