/*
 * Gathers everything the public-zone profile screen draws from one response. The Boolean? flags
 * are nullable, so a missing value is neither true nor false, and each caller decides the default.
 */
package ru.talneren.superdom.data.http.model.response.data

import ru.talneren.superdom.data.http.model.response.item.ButtonsItem
import ru.talneren.superdom.data.http.model.response.item.LoyaltyProgram

/**
 * The public-zone profile: who the user is, the profile buttons (their buttonType is what a tap
 * does, see PublicZoneProfilePresenter), the auth button and which toolbar buttons apply.
 */
data class ProfileData(
    val user: User?,
    val items: List<Item>?,
    val authButton: ButtonsItem?,
    val moreDetailText: String?,
    val loyaltyProgram: LoyaltyProgram?,
    val registrations: List<CurrentCustomerRegistrationData>?,
    val settingsAvailable: Boolean?,
    val editAvailable: Boolean?,
) {
    /**
     * The user card. Every field is nullable, so any of name, phone, avatar or description may be
     * absent and the header must cope with the gap.
     */
    data class User(
        val shortName: String?,
        val phone: String?,
        val avatar: String?,
        val description: String?,
    )

    /** A profile button; [count] is how many things it leads to (favourites, bookings), if any. */
    data class Item(
        val buttonType: String?,
        val title: String?,
        val count: Int?,
    )
}
