/*
 * Wraps the date slots read from JSON key items, plus a timezone string.
 */
package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName

data class AcceptanceDateItemNew(
    @SerializedName("items")
    val availableDates: List<AcceptanceDateTimeItem>,
    @SerializedName("timezone")
    val timezone: String
)
