package ru.talneren.superdom.data.http.model.response.item

import com.google.gson.annotations.SerializedName

/**
 * What a page offers to share: its link, its title and the page's icon.
 */
data class Shared(
    @SerializedName("link")
    val link: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("pageIcon")
    val pageIcon: String?
)
