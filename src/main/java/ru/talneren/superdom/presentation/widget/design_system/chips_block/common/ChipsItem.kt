/*
 * Plain data holder for one chip: optional id and title, a mutable checked flag, and an enabled
 * flag that defaults to true.
 */
package ru.talneren.superdom.presentation.widget.design_system.chips_block.common

data class ChipsItem(val id: Int? = 0,
                     val title: String? = "",
                     var isChecked: Boolean = false,
                     val isEnabled: Boolean = true)
