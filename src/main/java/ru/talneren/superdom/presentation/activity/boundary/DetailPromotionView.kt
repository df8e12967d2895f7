/*
 * A promotion's detail page: images, texts, buttons, documents, the offers taking part and a share
 * action. Only addButton has a strategy set here; the other methods are declared without one.
 */
package ru.talneren.superdom.presentation.activity.boundary

import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.talneren.superdom.data.http.model.response.item.Shared
import ru.talneren.superdom.domain.model.public_zone.ButtonModel
import ru.talneren.superdom.domain.model.public_zone.DocumentModel
import ru.talneren.superdom.domain.model.public_zone.ImageModel
import ru.talneren.superdom.domain.model.public_zone.OfferModel

interface DetailPromotionView : NewBasePageView {
    /**
     * Images, documents and offers each arrive as one whole list per call.
     */
    fun showImages(images: ArrayList<ImageModel>)
    fun showTitle(text: String?)
    fun showSubtitle(subtitle: String?)
    fun showBody(text: String?)

    /** Each call adds one button: every one is kept, and a new view gets them all (a view keeps those it has had). */
    @StateStrategyType(AddToEndStrategy::class)
    fun addButton(buttonModel: ButtonModel)
    fun showDocuments(documents: ArrayList<DocumentModel>)
    fun showParticipatingOffers(offers: ArrayList<OfferModel>)
    fun headerSeparatorVisibility(isVisible: Boolean)
    fun initShareButton(shared: Shared)
}
