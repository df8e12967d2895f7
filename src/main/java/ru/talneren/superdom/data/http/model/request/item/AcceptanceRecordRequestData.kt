/*
 * Request body naming an offer, a date and an optional responsible user.
 */
package ru.talneren.superdom.data.http.model.request.item

data class AcceptanceRecordRequestData(
    val responsibleUserId: Int? = null,
    val date: Int,
    val offerId: Int
)
