/*
 * Pairs a non-null access point id with a car id for opening a barrier.
 */
package ru.talneren.superdom.presentation.model

data class OpeningBarrierModel(
    val accessPointId: Int,
    val carId: Int,
)
