/*
 * Gson model of one offer's acceptance dates; availableTime and firstElement have no
 * SerializedName annotation and are mutable vars with defaults null and false.
 */
package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName

data class AcceptanceDateItem(
    @SerializedName("offerId")
    val offerId: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subTitle")
    val subTitle: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("availableDates")
    val availableDates: AcceptanceDateItemNew,

    var availableTime: ArrayList<AcceptanceDateTimeItem>? = null,
    var firstElement: Boolean = false,
)
