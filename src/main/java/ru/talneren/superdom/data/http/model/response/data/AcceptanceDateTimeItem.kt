/*
 * Gson model of one slot keyed by timestamp; isAvailable and isSelected are mutable, while users,
 * slot count and title are optional and default to null.
 */
package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName

data class AcceptanceDateTimeItem(
    @SerializedName("isAvailable")
    var isAvailable: Boolean,
    @SerializedName("isSelected")
    var isSelected: Boolean? = null,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("availableUsers")
    val availableUsers: List<AvailableTimeUser>? = null,
    @SerializedName("slotsCount")
    val slotsCount: Int? = null,
    @SerializedName("title")
    val title: String? = null
)
