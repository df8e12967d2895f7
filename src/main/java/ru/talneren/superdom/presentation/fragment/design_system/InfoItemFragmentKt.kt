package ru.talneren.superdom.presentation.fragment.design_system

/**
 * This is an index into the spinner list in InfoItemFragment, so it must stay within 0..23.
 */
const val INFO_ITEM_DEFAULT_STYLE_POSITION = 14
