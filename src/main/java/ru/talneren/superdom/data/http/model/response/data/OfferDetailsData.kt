/*
 * Holds every section of an offer's details screen as one flat response. Most fields are nullable,
 * so each section needs its own null check. id, mortgageCalculator and isShowSimilarOffers are the
 * only non-null fields. offerButtons may itself be null and may also hold null entries.
 */
package ru.talneren.superdom.data.http.model.response.data

import ru.talneren.superdom.data.http.model.response.item.Shared

/** An offer (a flat for sale) with everything its details screen shows; the server may leave out any part. */
data class OfferDetailsData(
    val id: Int,
    val buildingTitle: String?,
    val buildingProjectTitle: String?,
    val price: String?,
    val oldPrice: String?,
    val discountPrice: String?,
    val description: String?,
    val totalAreaSize: String?,
    val generalInfo: String?,
    val pricePerMeter: String?,
    val images: ArrayList<String>?,
    val tags: List<OfferTagsItem>?,
    val inFavorite: Boolean?,
    val shared: Shared?,
    val offerButtons: List<OfferButtonsItem?>?,
    val tagsMaxCount: Int?,
    val properties: ArrayList<Property>?,
    val offerInfo: OfferInfo?,
    val mortgageCalculator: Boolean,
    val hasRenovations: Boolean?,
    val inComparison: Boolean?,
    val hasCompare: Boolean?,
    val mortgageCalculatorLink: String?,
    val addressData: OfferAddressData?,
    val similarityCriteria: ArrayList<SimilarityCriteriaItem>?,
    val promotions: ArrayList<PromotionItemData>?,
    val isShowSimilarOffers: Boolean,
) {
    /**
     * One labelled characteristic of the offer, with both the label and the value as text.
     */
    data class Property(
        val title: String?,
        val value: String?,
    )
}
