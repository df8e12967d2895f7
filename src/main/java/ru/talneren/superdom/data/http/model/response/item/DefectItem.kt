/*
 * Describes one defect found at acceptance as a read-only value. Every field may be null except
 * each button's action, whose type is declared non-null. Callers therefore need null checks on
 * images, mediaFiles and buttons.
 */
package ru.talneren.superdom.data.http.model.response.item

/** A defect found at acceptance: its status, texts, photos and the actions it offers. */
data class DefectItem(
    val status: Status?,
    val categoryTitle: String?,
    val title: String?,
    val description: String?,
    val deadline: String?,
    val images: ArrayList<String>?,
    val mediaFiles: ArrayList<AcceptanceMediaFileItem>?,
    val buttons: List<Button>?,
) {
    /** color is "yellow", "blue" or "green". */
    data class Status(val color: String?, val title: String?)

    data class Button(val title: String?, val badge: Int?, val action: String)
}
