package ru.talneren.superdom.domain.model.orders

/** The dates or times an order can take (seconds), the one it has (null if none) and whether it is confirmed. */
data class OrdersTimeModel(
    val available: List<Long>,
    val selected: Long?,
    val isConfirmed: Boolean,
)
