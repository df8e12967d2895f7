package ru.talneren.superdom.data.http.model.response.item

/** The loyalty programme card of the profile. */
data class LoyaltyProgram(
    val icon: String?,
    val title: String?,
    val description: String?,
)
