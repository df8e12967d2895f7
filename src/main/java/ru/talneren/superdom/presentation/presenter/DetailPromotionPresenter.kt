/*
 * Requests the promotion by id, sending null as 0, and in onPromotionLoaded maps each part of the
 * response into view models for the view. The content is revealed in one of two places. If the
 * body is null or empty, onPromotionLoaded reveals it at once. Otherwise the view calls
 * bodyContentShowed once the HTML has rendered. Buttons and offers open their links as ACTION_VIEW
 * intents, and controlHeaderSeparator toggles the header separator as the page scrolls.
 */
package ru.talneren.superdom.presentation.presenter

import android.content.Intent
import android.net.Uri
import com.github.terrakok.cicerone.androidx.ActivityScreen
import ru.talneren.superdom.data.http.model.response.data.PromotionDetailsData
import ru.talneren.superdom.domain.model.public_zone.ButtonModel
import ru.talneren.superdom.domain.model.public_zone.DocumentModel
import ru.talneren.superdom.domain.model.public_zone.ImageModel
import ru.talneren.superdom.domain.model.public_zone.OfferModel
import ru.talneren.superdom.presentation.activity.boundary.DetailPromotionView
import ru.talneren.superdom.presentation.presenter.base.ConstructionPresenter

/**
 * A promotion's page. The page shows once its HTML body has rendered (at once when it has none);
 * the buttons and the offers open their links.
 */
class DetailPromotionPresenter(private val promotionId: Int?) : ConstructionPresenter<DetailPromotionView>() {

    /**
     * The last visibility sent to the view, so the view is only called when the visibility
     * changes.
     */
    private var headerSeparatorVisible = false

    override fun loadData(withProgress: Boolean) {
        super.loadData(withProgress)
        interactor.loadPromotion(promotionId ?: 0)
    }

    override fun onPromotionLoaded(promotion: PromotionDetailsData) {
        viewState.showImages(ArrayList(promotion.images.orEmpty().map { ImageModel(it.url) }))
        viewState.showTitle(promotion.title)
        viewState.showSubtitle(promotion.subtitle)
        // Buttons are added one by one. A button is active only when its action is not null and
        // not empty.
        promotion.buttons.orEmpty().forEach { viewState.addButton(ButtonModel(it.title, !it.action.isNullOrEmpty(), it.action)) }
        viewState.showDocuments(ArrayList(promotion.documents.orEmpty().map { DocumentModel(it.title, it.url) }))
        viewState.showParticipatingOffers(
            ArrayList(promotion.offers.orEmpty().map { OfferModel(it.id, it.buildingTitle, it.price, it.image, it.link) })
        )
        // The share button is set up only when the promotion has share data.
        promotion.shared?.let { viewState.initShareButton(it) }
        viewState.showBody(promotion.body)
        // When there is a body, showContent is left to bodyContentShowed so the page does not
        // appear before the HTML is ready.
        if (promotion.body.isNullOrEmpty()) viewState.showContent()
    }

    fun bodyContentShowed() = viewState.showContent()

    /** The separator under the header shows once the content is scrolled off its top. */
    fun controlHeaderSeparator(scrollY: Int) {
        // For example, scrolling from 0 to 40 shows the separator, from 40 to 80 makes no call,
        // and from 80 back to 0 hides it.
        if (scrollY > 0 != headerSeparatorVisible) {
            headerSeparatorVisible = scrollY > 0
            viewState.headerSeparatorVisibility(headerSeparatorVisible)
        }
    }

    /**
     * A null action does nothing.
     */
    fun clickActionButton(action: String?) = action?.let { openLink(it) }

    /**
     * An offer without a link does nothing.
     */
    fun openOfferDetail(offer: OfferModel) = offer.link?.let { openLink(it) }

    private fun openLink(link: String) = router.navigateTo(ActivityScreen { Intent(Intent.ACTION_VIEW, Uri.parse(link)) })
}
