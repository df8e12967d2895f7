package ru.talneren.superdom.data.http.items

/** A tag badge on a construction item; backgroundColor is a design-system colour name. */
data class ConstructionTagsItem(
    val type: ConstructionTagsTypeEnum,
    val icon: String?,
    val title: String?,
    val backgroundColor: String
)
