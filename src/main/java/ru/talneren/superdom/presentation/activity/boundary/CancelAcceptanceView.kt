package ru.talneren.superdom.presentation.activity.boundary

interface CancelAcceptanceView : NonNullErrorPageView {
    fun initHeader()

    fun initCancelButton()
}
