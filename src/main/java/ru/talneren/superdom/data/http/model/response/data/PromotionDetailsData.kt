package ru.talneren.superdom.data.http.model.response.data

import ru.talneren.superdom.data.http.model.response.item.ButtonItem
import ru.talneren.superdom.data.http.model.response.item.FileItem
import ru.talneren.superdom.data.http.model.response.item.ImageItem
import ru.talneren.superdom.data.http.model.response.item.Shared

/** A promotion's page: images, texts, HTML body, buttons, documents and the offers taking part. */
data class PromotionDetailsData(
    val id: Int,
    val title: String?,
    val subtitle: String?,
    val body: String?,
    val images: List<ImageItem>?,
    val buttons: List<ButtonItem>?,
    val documents: List<FileItem>?,
    val offers: List<Offer>?,
    val shared: Shared?,
) {
    /** An offer taking part, with the link of its page. */
    data class Offer(
        val id: Int,
        val buildingTitle: String?,
        val price: String?,
        val image: String?,
        val link: String?,
    )
}
