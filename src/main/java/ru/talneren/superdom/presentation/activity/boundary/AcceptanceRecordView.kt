package ru.talneren.superdom.presentation.activity.boundary

import java.util.ArrayList

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.talneren.superdom.data.http.model.response.data.AcceptanceDateItem
import ru.talneren.superdom.data.http.model.response.data.AcceptanceDateTimeItem
import ru.talneren.superdom.data.http.model.response.data.CalendarEventData

/**
 * Every method here uses AddToEndSingleStrategy unless it overrides it, so only the latest call of
 * each kind stays queued and is replayed to a view that attaches later.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface AcceptanceRecordView : NewBasePageView {
    /**
     * Инициализация toolbar
     */
    fun initHeader(title: String?)

    /**
     * Заявка успешно оформлена
     */
    fun recordSuccess(data: CalendarEventData)

    /**
     * Заполнение контента на странице
     */
    fun fillContentPage(subtitle: String?, description: String?)

    /**
     * Показать ошибку при получении данных записи
     */
    fun showErrorAvailableTimes(message: String)

    /**
     * Показать блок с датами доступных записей
     */
    fun showRecordDateTimeBlock(dateTimes: ArrayList<AcceptanceDateItem>)

    /**
     * Обновления данных для дат
     */
    fun updateDateTime(index: Int)

    /**
     * Показать блок с временем записи
     */
    fun showTimes(dateTimes: ArrayList<AcceptanceDateTimeItem>, index: Int, timeZone: String)

    /**
     * Обновления данных для времени записи
     */
    fun updateTimes(index: Int)
}
