package ru.talneren.superdom.presentation.activity.boundary

import java.util.ArrayList

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy

import ru.talneren.superdom.data.http.model.response.data.AcceptanceDateItem
import ru.talneren.superdom.data.http.model.response.data.AcceptanceDateTimeItem
import ru.talneren.superdom.data.http.model.response.data.CalendarEventData

/**
 * Keeps a queue of view commands and forwards each call to every attached view. Each method
 * follows one order: queue the command, return if no view is attached, call the views, then notify
 * the queue.
 */
class `AcceptanceRecordView$$State` : MvpViewState<AcceptanceRecordView>(), AcceptanceRecordView {
    /**
     * Инициализация toolbar
     */
    override fun initHeader(title: String) {
        val command = InitHeaderCommand(title)
        // The command is queued before the view check so that a call made while no view is
        // attached is not lost and is replayed on attach.
        viewCommands.beforeApply(command)
        // With no view attached, afterApply is skipped and the command stays queued as beforeApply
        // left it.
        if (hasNotView()) return
        // Every attached view receives the same arguments, in the order the views are held.
        for (view in views) {
            view.initHeader(title)
        }
        // Runs only after all views have handled the call, so the strategy sees a command that was
        // actually delivered.
        viewCommands.afterApply(command)
    }

    /**
     * Заявка успешно оформлена
     */
    override fun recordSuccess(data: CalendarEventData) {
        val command = RecordSuccessCommand(data)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.recordSuccess(data)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Заполнение контента на странице
     */
    override fun fillContentPage(subtitle: String, description: String) {
        val command = FillContentPageCommand(subtitle, description)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.fillContentPage(subtitle, description)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Показать ошибку при получении данных записи
     */
    override fun showErrorAvailableTimes(message: String) {
        val command = ShowErrorAvailableTimesCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorAvailableTimes(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Показать блок с датами доступных записей
     */
    override fun showRecordDateTimeBlock(dateTimes: ArrayList<AcceptanceDateItem>) {
        val command = ShowRecordDateTimeBlockCommand(dateTimes)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showRecordDateTimeBlock(dateTimes)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Обновления данных для дат
     */
    override fun updateDateTime(index: Int) {
        val command = UpdateDateTimeCommand(index)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.updateDateTime(index)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Показать блок с временем записи
     */
    override fun showTimes(dateTimes: ArrayList<AcceptanceDateTimeItem?>, index: Int, timeZone: String) {
        val command = ShowTimesCommand(dateTimes, index, timeZone)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showTimes(dateTimes, index, timeZone)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Обновления данных для времени записи
     */
    override fun updateTimes(index: Int) {
        val command = UpdateTimesCommand(index)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.updateTimes(index)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Unlike the page-specific methods, this and the next three commands use AddToEndStrategy.
     * Each call is appended and none replaces an earlier one.
     */
    override fun setErrorMessage(title: String?, message: String?) {
        val command = SetErrorMessageCommand(title, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setErrorMessage(title, message)
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun showContent() {
        val command = ShowContentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showContent()
        }
        viewCommands.afterApply(command)
    }

    override fun showError() {
        val command = ShowErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showError()
        }
        viewCommands.afterApply(command)
    }

    /**
     * With AddToEndStrategy, repeated showError, showContent and showProgress calls all stay
     * queued and replay in call order. The last one replayed decides which state a reattached view
     * ends in.
     */
    inner class ShowErrorCommand internal constructor() :
        ViewCommand<AcceptanceRecordView>("showError", AddToEndStrategy::class.java) {
        override fun apply(mvpView: AcceptanceRecordView) {
            mvpView.showError()
        }
    }

    inner class ShowContentCommand internal constructor() :
        ViewCommand<AcceptanceRecordView>("showContent", AddToEndStrategy::class.java) {
        override fun apply(mvpView: AcceptanceRecordView) {
            mvpView.showContent()
        }
    }

    inner class ShowProgressCommand internal constructor() :
        ViewCommand<AcceptanceRecordView>("showProgress", AddToEndStrategy::class.java) {
        override fun apply(mvpView: AcceptanceRecordView) {
            mvpView.showProgress()
        }
    }

    inner class SetErrorMessageCommand internal constructor(val title: String?, val message: String?) :
        ViewCommand<AcceptanceRecordView>("setErrorMessage", AddToEndStrategy::class.java) {
        override fun apply(mvpView: AcceptanceRecordView) {
            mvpView.setErrorMessage(title, message)
        }
    }

    /**
     * Only the most recent index survives in the queue, so a reattached view gets just the last
     * selected time position.
     */
    inner class UpdateTimesCommand internal constructor(val index: Int) :
        ViewCommand<AcceptanceRecordView>("updateTimes", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AcceptanceRecordView) {
            mvpView.updateTimes(index)
        }
    }

    /**
     * Holds the list it was given, not a copy. Changes made to that list after the call appear
     * when the command is replayed.
     */
    inner class ShowTimesCommand internal constructor(
        val dateTimes: ArrayList<AcceptanceDateTimeItem?>,
        val index: Int,
        val timeZone: String
    ) :
        ViewCommand<AcceptanceRecordView>("showTimes", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AcceptanceRecordView) {
            mvpView.showTimes(dateTimes, index, timeZone)
        }
    }

    /**
     * A new date index replaces the previous UpdateDateTimeCommand in the queue instead of
     * stacking with it.
     */
    inner class UpdateDateTimeCommand internal constructor(val index: Int) :
        ViewCommand<AcceptanceRecordView>("updateDateTime", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AcceptanceRecordView) {
            mvpView.updateDateTime(index)
        }
    }

    inner class ShowRecordDateTimeBlockCommand internal constructor(val dateTimes: ArrayList<AcceptanceDateItem>) :
        ViewCommand<AcceptanceRecordView>("showRecordDateTimeBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AcceptanceRecordView) {
            mvpView.showRecordDateTimeBlock(dateTimes)
        }
    }

    inner class ShowErrorAvailableTimesCommand internal constructor(val message: String) :
        ViewCommand<AcceptanceRecordView>("showErrorAvailableTimes", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AcceptanceRecordView) {
            mvpView.showErrorAvailableTimes(message)
        }
    }

    inner class FillContentPageCommand internal constructor(val subtitle: String, val description: String) :
        ViewCommand<AcceptanceRecordView>("fillContentPage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AcceptanceRecordView) {
            mvpView.fillContentPage(subtitle, description)
        }
    }

    /**
     * Stays queued after delivery, so a view that reattaches gets recordSuccess again with the
     * same data.
     */
    inner class RecordSuccessCommand internal constructor(val data: CalendarEventData) :
        ViewCommand<AcceptanceRecordView>("recordSuccess", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AcceptanceRecordView) {
            mvpView.recordSuccess(data)
        }
    }

    inner class InitHeaderCommand internal constructor(val title: String) :
        ViewCommand<AcceptanceRecordView>("initHeader", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AcceptanceRecordView) {
            mvpView.initHeader(title)
        }
    }
}
