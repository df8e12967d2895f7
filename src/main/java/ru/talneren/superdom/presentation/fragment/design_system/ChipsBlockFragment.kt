/*
 * Exposes RANGE, the inclusive integer range 1 to 20.
 */
package ru.talneren.superdom.presentation.fragment.design_system

private const val FIRST_POSITION = 1

private const val ITEM_COUNT = 20

val RANGE = FIRST_POSITION..ITEM_COUNT
