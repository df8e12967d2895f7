package ru.talneren.superdom.data.http.model.response.data

/** A criterion to pick similar offers by, as getSimilarOffers takes it. */
data class SimilarityCriteriaItem(
    val title: String?,
    val id: Int?,
)
