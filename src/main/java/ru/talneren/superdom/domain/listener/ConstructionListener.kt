/*
 * Every callback here has an empty default body, so a listener overrides only the ones for the
 * calls it makes, and any other result is silently dropped. onLoadingError from BaseListener has
 * no default, so every listener must implement it.
 */
package ru.talneren.superdom.domain.listener

import ru.talneren.superdom.data.http.model.response.data.ConstructionQuarterData
import ru.talneren.superdom.data.http.model.response.data.OnlineTranslationResponse
import ru.talneren.superdom.data.http.model.response.data.PhotoAlbumMonthData
import ru.talneren.superdom.data.http.model.response.data.PromotionDetailsData
import ru.talneren.superdom.data.http.model.response.data.TitledItemsData
import ru.talneren.superdom.data.http.model.response.item.ImageItem
import ru.talneren.superdom.domain.listener.base.BaseListener

/** ConstructionInteractor's answers; a listener takes those of the calls it makes. */
interface ConstructionListener : BaseListener {
    fun onPromotionLoaded(promotion: PromotionDetailsData) {}
    /**
     * Each list result comes wrapped in TitledItemsData, whose item type depends on the call.
     */
    fun onConstructionProgressLoaded(progress: TitledItemsData<ConstructionQuarterData>) {}
    fun onOnlineTranslationsLoaded(translations: TitledItemsData<OnlineTranslationResponse>) {}
    fun onPhotoReportsLoaded(reports: TitledItemsData<PhotoAlbumMonthData>) {}
    fun onPhotoAlbumLoaded(album: TitledItemsData<ImageItem>) {}
}
