/*
 * Wraps an optional construction deeplink as Serializable data for one screen.
 */
package ru.talneren.superdom.presentation.model

import java.io.Serializable

data class PublicZoneActivityScreenData(
        val deeplink: ConstructionDeeplinkData? = null
) : Serializable
