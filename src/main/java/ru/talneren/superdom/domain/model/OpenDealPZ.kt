package ru.talneren.superdom.domain.model

import java.io.Serializable

/** A public-zone push for a deal, as PushHelperActivity hands it on. */
data class OpenDealPZ(val eventId: String, val subTargetId: String?) : Serializable
