/*
 * Serializable state of the offers screen, made of a query, sort options, a dynamic filter form, a
 * saved-filter id and optional promotion, building project and category ids.
 */
package ru.talneren.superdom.presentation.model

import java.io.Serializable

import ru.talneren.superdom.data.http.model.request.item.DynamicResultFormItem
import ru.talneren.superdom.data.http.model.response.item.ModalFilterItem

data class OffersScreenModel(
    val isVisibleFiltersButtons: Boolean = true,
    val query: String? = "",
    val sorts: ArrayList<ModalFilterItem>? = null,
    val titleForSaving: String? = "",
    val form: ArrayList<DynamicResultFormItem<Any>>? = arrayListOf(),
    var filterFavoriteId: String? = null,
    val isNewFilterOpen : Boolean = false,
    val promotionId: String? = null,
    val buildingProjectId: String? = null,
    val categoryId: Int? = null,
    private val title: String? = null,
): Serializable{
    /**
     * Returns the fixed string "Помещения" whenever isNewFilterOpen is true and ignores title;
     * otherwise returns title, with null turned into an empty string.
     */
    fun getTitle() : String = if(isNewFilterOpen){ "Помещения" } else { title ?: "" }
}
