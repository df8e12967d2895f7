/*
 * Converts a wrapped events reply into the domain EventsEntity and can serve as an RxJava
 * Function, for example inside map. apply walks response.data.items in order and builds each
 * EventEntity through createEventEntity. That step renames preview to subtitle, turns the type
 * name into an EventTypeEnum and formats the seconds timestamp as a Russian day and month title.
 * The placeholder passes through unchanged, and the class keeps no state between calls.
 */
package ru.talneren.superdom.construction.events.data.mapper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import ru.talneren.superdom.construction.events.data.model.response.data.EventsResponse
import ru.talneren.superdom.construction.events.data.model.response.item.EventItem
import ru.talneren.superdom.construction.events.domain.entity.EventEntity
import ru.talneren.superdom.construction.events.domain.entity.EventTypeEnum
import ru.talneren.superdom.construction.events.domain.entity.EventsEntity
import ru.talneren.superdom.data.http.base.BaseResponse

class EventsMapper : io.reactivex.functions.Function<BaseResponse<EventsResponse>, EventsEntity> {
    override fun apply(response: BaseResponse<EventsResponse>): EventsEntity {

        val eventsArray = ArrayList<EventEntity>()
        response.data.items.forEach {
            eventsArray.add(createEventEntity(it))
        }
        return EventsEntity(
            items = eventsArray,
            placeholder = response.data.placeholder
        )
    }

    private fun createEventEntity(item: EventItem): EventEntity {
        return EventEntity(
            id = item.id,
            title = item.title,
            subtitle = item.preview,
            image = item.image,
            type = mapType(item.newsFeedTypeName),
            dateTitle = timeStampToDateTitle(item.date),
            badgeTitle = item.newsFeedTypeTitle
        )
    }

    /**
     * A null or unknown type name falls back to NEWS instead of throwing.
     */
    private fun mapType(newsFeedTypeName: String?): EventTypeEnum {
        return when (newsFeedTypeName) {
            EventTypeEnum.NEWS.type -> EventTypeEnum.NEWS
            EventTypeEnum.PROMOTION.type -> EventTypeEnum.PROMOTION
            EventTypeEnum.CUSTOMER_NOTIFICATION.type -> EventTypeEnum.CUSTOMER_NOTIFICATION
            else -> EventTypeEnum.NEWS
        }
    }

    /**
     * The timestamp is in seconds, so it is multiplied by 1000 to get milliseconds, and a null
     * timestamp stays null. For example, 86400 becomes 86,400,000 ms, which is 2 January 1970 in
     * UTC. The day shown depends on the device's default time zone.
     */
    private fun timeStampToDateTitle(timeStamp: Long?): String? {
        return timeStamp?.let {
            val simpleDateFormat = SimpleDateFormat("d MMMM", Locale("RU"))

            simpleDateFormat.format(Date(it * 1000))
        }
    }

}
