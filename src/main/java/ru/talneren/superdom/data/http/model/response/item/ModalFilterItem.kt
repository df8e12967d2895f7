package ru.talneren.superdom.data.http.model.response.item

import java.io.Serializable

/** A sort choice of the offers filter, carried in OffersScreenModel; nothing here reads its fields. */
class ModalFilterItem : Serializable
