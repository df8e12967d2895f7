package ru.talneren.superdom.domain.model.public_zone

import java.io.Serializable
import ru.talneren.superdom.data.http.model.response.data.OnlineTranslationResponse

/** A building's online broadcasts; with no translations given, the screen loads them by buildingId. */
data class ScreenOnlineTranslationsModel(
    val buildingId: Int,
    val buildingName: String? = null,
    val translations: ArrayList<OnlineTranslationResponse>? = null,
) : Serializable
