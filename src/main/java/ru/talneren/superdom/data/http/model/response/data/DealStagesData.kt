/*
 * Lists a deal's stages under the deal's id.
 */
package ru.talneren.superdom.data.http.model.response.data

/** The stages of a deal, in order. */
data class DealStagesData(
    val dealId: String?,
    val stages: List<Stage>?,
) {
    /**
     * One stage; isDone marks it as completed.
     */
    data class Stage(
        val id: String?,
        val title: String?,
        val isDone: Boolean,
    )
}
