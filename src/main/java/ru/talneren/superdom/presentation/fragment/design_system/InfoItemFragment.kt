/*
 * Demonstrates the InfoItem widget. The user can edit its title text and style and attach one of
 * three right-side extras: a button, a text or an icon. The three switches act as exclusive
 * choices, since turning one on turns the other two off. Each change re-runs setClickListeners so
 * the click handlers match the current extra. A radio group, shown only while the icon switch is
 * on, picks both the icon size and the drawable. A spinner lists text styles by index and applies
 * the picked one to the title.
 */
package ru.talneren.superdom.presentation.fragment.design_system

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.jaredrummler.materialspinner.MaterialSpinner

import ru.talneren.superdom.R
import ru.talneren.superdom.databinding.InfoItemFragmentBinding
import ru.talneren.superdom.presentation.widget.design_system.info_item.InfoItem
import ru.talneren.superdom.presentation.widget.design_system.radio_button.RadioButton
import ru.talneren.superdom.presentation.widget.design_system.radio_button.RadioButtonItem
import ru.talneren.superdom.presentation.widget.design_system.text.common.TextStyle

/**
 * Spinner index selected at start, out of the 24 style entries built in onViewCreated.
 */
const val INFO_ITEM_DEFAULT_STYLE_POSITION = 14

class InfoItemFragment : Fragment() {

    private var _binding: InfoItemFragmentBinding? = null

    private val binding: InfoItemFragmentBinding
        get() = _binding ?: throw IllegalArgumentException("Required value was null.")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = InfoItemFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setClickListeners()

        binding.editTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each keystroke copies the whole field into the widget's title.
                binding.infoItem.setTitleText(s.toString())
            }

            override fun afterTextChanged(s: Editable) {}
        })
        val items = ArrayList<String>()
        // Indices 0 to 23 inclusive give 24 entries. Each spinner position equals its TextStyle
        // index, which the selection listener below relies on.
        for (i in 0..23) {
            items.add(TextStyle.fromInt(i).name)
        }
        binding.titleSpinnerStyle.setItems(items)
        // The listener is registered after this call, so this preselection is not applied to the
        // title here.
        binding.titleSpinnerStyle.setSelectedIndex(INFO_ITEM_DEFAULT_STYLE_POSITION)
        binding.titleSpinnerStyle.setOnItemSelectedListener(object :
            MaterialSpinner.OnItemSelectedListener<Any> {
            override fun onItemSelected(
                view: MaterialSpinner,
                position: Int,
                id: Long,
                item: Any?
            ) {
                // The position is mapped back through TextStyle.fromInt, and the item argument is
                // ignored.
                binding.infoItem.getTitleText().setTitleTextStyle(TextStyle.fromInt(position))
            }
        })

        binding.buttonSwitch.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    // Unchecking a switch that was on fires its own listener. That listener clears
                    // its extra and re-runs setClickListeners before this branch continues.
                    binding.textSwitch.isChecked = false
                    binding.iconSwitch.isChecked = false
                    binding.infoItem.setRightButton(getString(R.string.info_item_button))
                } else {
                    binding.infoItem.setRightButton(null)
                }
                // Runs after this switch's own change, so the handlers reflect its new state.
                setClickListeners()
            }
        })

        binding.textSwitch.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    binding.buttonSwitch.isChecked = false
                    binding.iconSwitch.isChecked = false
                    binding.infoItem.setRightText(getString(R.string.info_item_right_text))
                } else {
                    binding.infoItem.setRightText(null)
                }
                setClickListeners()
            }
        })

        binding.iconSwitch.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    binding.iconSizeLabel.visibility = View.VISIBLE
                    binding.radioButtonGroup.visibility = View.VISIBLE
                    binding.buttonSwitch.isChecked = false
                    binding.textSwitch.isChecked = false
                    // Presets the small size option each time the icon switch is turned on.
                    binding.rbSmallIcon.setChecked(true, true)
                } else {
                    binding.iconSizeLabel.visibility = View.GONE
                    binding.radioButtonGroup.visibility = View.GONE
                    // The cast selects the Drawable overload of setIcon for the null value.
                    binding.infoItem.setIcon(null as Drawable?)
                }
                setClickListeners()
            }
        })

        binding.radioButtonGroup.setRadioButtonListener(object :
            RadioButton.RadioButtonListener {
            override fun onRadioButtonSelected(position: Int, radioButton: RadioButtonItem) {
                // Compared against the two bound radio items. Any other item changes nothing.
                when (radioButton) {
                    binding.rbSmallIcon -> {
                        binding.infoItem.setIconSize(InfoItem.IconSize.SMALL)
                        binding.infoItem.setIcon(R.drawable.ic_arrow_down2)
                    }

                    binding.rbBigIcon -> {
                        binding.infoItem.setIconSize(InfoItem.IconSize.BIG)
                        binding.infoItem.setIcon(R.drawable.ic_car2)
                    }
                }
            }
        })
    }

    /**
     * Chooses handlers from the current switch state. With the button or icon switch on, the
     * whole-item click is removed and separate button and icon handlers are set. Otherwise,
     * including when only the text switch is on, just the whole-item click handler is set.
     */
    private fun setClickListeners() {
        if (binding.buttonSwitch.isChecked || binding.iconSwitch.isChecked) {
            binding.infoItem.setOnInfoItemClickListener(null)
            binding.infoItem.setOnButtonClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    Toast.makeText(context, "Button Clicked", Toast.LENGTH_SHORT).show()
                }
            })
            binding.infoItem.setOnIconClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    Toast.makeText(context, "Icon Clicked", Toast.LENGTH_SHORT).show()
                }
            })
        } else {
            binding.infoItem.setOnInfoItemClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    Toast.makeText(context, "Info Item Clicked", Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released here, and the listeners above, which read binding, would throw if they ran
        // after this.
        _binding = null
    }
}
