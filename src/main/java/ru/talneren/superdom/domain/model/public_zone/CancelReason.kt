package ru.talneren.superdom.domain.model.public_zone

/** Why the user cancels an acceptance record, as they wrote it. */
data class CancelReason(
    val reason: String,
)
