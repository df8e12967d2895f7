package ru.talneren.superdom.presentation.activity.boundary

import ru.talneren.superdom.data.http.model.response.data.AcceptanceStatusData

interface AcceptanceStatusView : NewBasePageView {
    fun initHeader(title: String?, hasDefectsHistory: Boolean)

    fun fillContentPage(subTitle: String?, description: String?)

    fun initActionButton(button: AcceptanceStatusData.Button)

    fun hideDescriptionButton()

    fun setDescriptionButton(buttons: List<AcceptanceStatusData.Button>)
}
