/*
 * Turns an HTTP response that wraps offer details into the domain OfferDetailsModel, and can serve
 * as an RxJava Function in a map step. apply reads each field from response.data and passes most
 * of them through unchanged. Nested lists and objects go through private helpers. Nullable flags
 * default to false and tagsMaxCount defaults to 0. The helpers treat empty input differently:
 * promotions and similarity criteria come back as empty lists, tags and buttons collapse to null
 * when nothing was added, and info, address and shared become null when their source is null. The
 * mapper has no fields, so one instance can be reused.
 */
package ru.talneren.superdom.domain.model.public_zone.booking.mappers

import io.reactivex.functions.Function

import java.util.ArrayList

import ru.talneren.superdom.data.http.base.BaseResponse
import ru.talneren.superdom.data.http.model.response.data.OfferAddressData
import ru.talneren.superdom.data.http.model.response.data.OfferButtonsItem
import ru.talneren.superdom.data.http.model.response.data.OfferDetailsData
import ru.talneren.superdom.data.http.model.response.data.OfferInfo
import ru.talneren.superdom.data.http.model.response.data.OfferTagsItem
import ru.talneren.superdom.data.http.model.response.data.PromotionItemData
import ru.talneren.superdom.data.http.model.response.data.SimilarityCriteriaItem
import ru.talneren.superdom.data.http.model.response.item.Shared
import ru.talneren.superdom.data.http.model.response.item.TagItem
import ru.talneren.superdom.domain.model.ListPickerModel
import ru.talneren.superdom.domain.model.public_zone.booking.OfferAddressModel
import ru.talneren.superdom.domain.model.public_zone.booking.OfferButtonModel
import ru.talneren.superdom.domain.model.public_zone.booking.OfferDetailsModel
import ru.talneren.superdom.domain.model.public_zone.booking.OfferInfoModel
import ru.talneren.superdom.domain.model.public_zone.booking.OfferSharedModel
import ru.talneren.superdom.domain.model.public_zone.booking.PromotionItemModel

class OfferDetailsMapper : Function<BaseResponse<OfferDetailsData>, OfferDetailsModel> {
    /**
     * All arguments are positional, so their order must match OfferDetailsModel's constructor.
     * Swapping two fields of the same type would compile silently but mix up values. For example,
     * a null inFavorite reaches the model as false.
     */
    override fun apply(response: BaseResponse<OfferDetailsData>): OfferDetailsModel =
        OfferDetailsModel(
            response.data.id,
            response.data.buildingTitle,
            response.data.buildingProjectTitle,
            response.data.price,
            response.data.oldPrice,
            response.data.discountPrice,
            response.data.description,
            response.data.totalAreaSize,
            response.data.generalInfo,
            response.data.pricePerMeter,
            response.data.images,
            mapTags(response.data.tags),
            response.data.inFavorite ?: false,
            mapOfferShared(response.data.shared),
            mapActionButtons(response.data.offerButtons),
            response.data.tagsMaxCount ?: 0,
            response.data.properties,
            mapOfferInfo(response.data.offerInfo),
            response.data.mortgageCalculator,
            response.data.hasRenovations ?: false,
            response.data.inComparison ?: false,
            response.data.hasCompare ?: false,
            response.data.mortgageCalculatorLink,
            mapAddress(response.data.addressData),
            mapSimilarItemCriteria(response.data.similarityCriteria),
            mapPromotions(response.data.promotions),
            response.data.isShowSimilarOffers
        )

    private fun mapPromotions(promotions: ArrayList<PromotionItemData>?): ArrayList<PromotionItemModel> =
        arrayListOf<PromotionItemModel>().apply {
            // A null promotions list yields an empty list, not null. Each item copies id, title,
            // date and image one to one.
            promotions?.forEach {
                add(PromotionItemModel(it.id, it.title, it.date, it.image))
            }
        }

    private fun mapSimilarItemCriteria(similarityCriteria: ArrayList<SimilarityCriteriaItem>?): ArrayList<ListPickerModel> =
        arrayListOf<ListPickerModel>().apply {
            // Only the item at index 0 gets true as the third ListPickerModel argument; three
            // criteria give true, false, false. A missing title becomes "" and a missing id
            // becomes 0.
            similarityCriteria?.forEachIndexed { index, item ->
                add(
                    ListPickerModel(
                        item.title ?: "",
                        item.id ?: 0,
                        index == 0
                    )
                )
            }
        }

    private fun mapOfferInfo(offerInfo: OfferInfo?): OfferInfoModel? =
        offerInfo?.let {
            // Built only when offerInfo is non-null; a null description becomes "".
            OfferInfoModel(
                it.icon,
                it.description ?: ""
            )
        }

    private fun mapAddress(addressData: OfferAddressData?): OfferAddressModel? =
        addressData?.let {
            // Address and metro fields are passed as they are, nulls included, whenever
            // addressData itself is non-null.
            OfferAddressModel(
                it.address,
                it.metro,
                it.timeToMetroOnFoot,
                it.timeToMetroOnCar
            )
        }

    private fun mapActionButtons(offerButtons: List<OfferButtonsItem?>?): ArrayList<OfferButtonModel>? =
        arrayListOf<OfferButtonModel>().apply {
            // Null entries inside the list are skipped. If nothing is added, ifEmpty replaces the
            // empty list with null, so a null list, an empty list or [null, null] all give null.
            offerButtons?.forEach {
                it?.let { item ->
                    add(
                        OfferButtonModel(
                            item.name,
                            item.title,
                            item.paymentLink,
                            item.paymentLink,
                            item.value
                        )
                    )
                }
            }
        }.ifEmpty { null }

    private fun mapOfferShared(shared: Shared?): OfferSharedModel? =
        if (shared != null) {
            // Returns null only when shared is null; link, title and pageIcon are copied without
            // defaults.
            OfferSharedModel(
                shared.link,
                shared.title,
                shared.pageIcon
            )
        } else {
            null
        }

    private fun mapTags(tags: List<OfferTagsItem>?): ArrayList<TagItem>? =
        arrayListOf<TagItem>().apply {
            // Every tag field falls back to "" when null. As with buttons, an empty result turns
            // into null, so tags = emptyList() gives null rather than an empty list.
            tags?.forEach {
                this.add(
                    TagItem(
                        it.title ?: "",
                        it.icon ?: "",
                        it.type ?: "",
                        it.backgroundColor ?: ""
                    )
                )
            }
        }.ifEmpty { null }

}
