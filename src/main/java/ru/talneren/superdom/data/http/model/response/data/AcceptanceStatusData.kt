/*
 * The response behind the acceptance screen: its texts and two lists of buttons.
 */
package ru.talneren.superdom.data.http.model.response.data

/** The state of a flat's acceptance; the first of buttons is the screen's action. */
data class AcceptanceStatusData(
    val title: String?,
    val hasDefectsHistory: Boolean,
    val subTitle: String?,
    val description: String?,
    val buttons: List<Button>?,
    val descriptionButtons: List<Button>?,
) {
    /**
     * A button's action is a plain string that the screen interprets. Both button lists reuse this
     * type.
     */
    data class Button(
        val title: String?,
        val action: String?,
    )
}
