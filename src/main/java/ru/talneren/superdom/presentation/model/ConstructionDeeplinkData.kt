package ru.talneren.superdom.presentation.model

import java.io.Serializable

/** A deep link matched against Constants' patterns: its target code and the id at its end, if any. */
data class ConstructionDeeplinkData(val type: Int, val id: String?) : Serializable
