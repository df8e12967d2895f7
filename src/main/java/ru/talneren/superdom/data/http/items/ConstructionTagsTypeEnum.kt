/*
 * The kind of a ConstructionTagsItem, held in its type field.
 */
package ru.talneren.superdom.data.http.items

/** What a construction tag marks; only PROMOTION tags open something. */
enum class ConstructionTagsTypeEnum {
    PROMOTION,
    NEWS
}
