/*
 * Immutable set of nullable target, entity and title values plus a public-zone flag.
 */
package ru.talneren.superdom.presentation.model

data class NewsfeedDetailsScreenData(
    val targetId: String?,
    val entityName: String?,
    val title: String?,
    val fromPublicZone: Boolean
)
