/*
 * Declares only the tag getter, whose value may be null.
 */
package ru.talneren.superdom.presentation.adapter.holder

/** A parking-slot list item, tagged with the parking it belongs to. */
interface BaseAutoSpaceItem {
    fun getTag(): String?
}
