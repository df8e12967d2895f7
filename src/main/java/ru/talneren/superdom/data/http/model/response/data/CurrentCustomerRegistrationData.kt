package ru.talneren.superdom.data.http.model.response.data

import java.io.Serializable

/** A place the user may ask to be registered as its owner; it travels to the request screen. */
data class CurrentCustomerRegistrationData(
    val id: Int?,
    val title: String?,
) : Serializable
