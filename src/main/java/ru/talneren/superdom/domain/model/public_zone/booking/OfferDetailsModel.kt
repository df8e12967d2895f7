package ru.talneren.superdom.domain.model.public_zone.booking

import ru.talneren.superdom.data.http.model.response.data.OfferDetailsData
import ru.talneren.superdom.data.http.model.response.item.TagItem
import ru.talneren.superdom.domain.model.ListPickerModel

/** An offer as its details screen shows it (built by OfferDetailsMapper). */
data class OfferDetailsModel(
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
    val tags: ArrayList<TagItem>?,
    val inFavorite: Boolean,
    val shared: OfferSharedModel?,
    val buttons: ArrayList<OfferButtonModel>?,
    val tagsMaxCount: Int,
    val properties: ArrayList<OfferDetailsData.Property>?,
    val offerInfo: OfferInfoModel?,
    val mortgageCalculator: Boolean,
    val hasRenovations: Boolean,
    val inComparison: Boolean,
    val hasCompare: Boolean,
    val mortgageCalculatorLink: String?,
    val address: OfferAddressModel?,
    val similar: ArrayList<ListPickerModel>,
    val promotions: ArrayList<PromotionItemModel>,
    val isShowSimilarOffers: Boolean,
)
