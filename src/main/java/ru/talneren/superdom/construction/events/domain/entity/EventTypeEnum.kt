package ru.talneren.superdom.construction.events.domain.entity

/** The kinds of newsfeed event; type is the server's newsFeedTypeName. */
enum class EventTypeEnum(val type: String) {
    NEWS("news"),
    PROMOTION("promotion"),
    CUSTOMER_NOTIFICATION("customerNotification"),
}
