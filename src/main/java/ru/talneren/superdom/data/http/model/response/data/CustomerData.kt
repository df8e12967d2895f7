package ru.talneren.superdom.data.http.model.response.data

/** A customer of the user's place; createdAt is in seconds, paymentDay 0 means none chosen. */
data class CustomerData(
    val fullName: String,
    val phoneNumber: String?,
    val shareLink: String,
    val email: String?,
    val image: String?,
    val isDeleteAllowed: Boolean,
    val placeToCustomerStatusId: Int?,
    val paymentDay: Int,
    val isEditAllowed: Boolean,
    val placeToCustomerStatusTitle: String,
    val createdAt: Long
)
