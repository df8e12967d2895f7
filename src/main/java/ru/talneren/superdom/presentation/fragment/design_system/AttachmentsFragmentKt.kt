@file:JvmName("AttachmentsFragmentKt")

package ru.talneren.superdom.presentation.fragment.design_system

/**
 * These are indices into the item list built in askForPhoto and must follow its order.
 */
internal const val MAKE_PHOTO_POSITION = 0

internal const val CHOOSE_PHOTO_POSITION = 1
