package ru.talneren.superdom.data.http.model.response.item

import com.google.gson.annotations.SerializedName

/**
 * A smart-home signal. A group signal, such as a jalousie, holds its child signals.
 */
data class SignalItem(
    @SerializedName("title")
    val title: String,
    @SerializedName("signalItems")
    val signalItems: List<SignalItem> = emptyList()
)
