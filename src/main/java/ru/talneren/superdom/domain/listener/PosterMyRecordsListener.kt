/*
 * Receives results for poster records: the records screen model, a single record, a cancel form
 * and a bare success signal. All four callbacks have empty default bodies, so an implementer may
 * override any subset of them.
 */
package ru.talneren.superdom.domain.listener

import ru.talneren.superdom.domain.listener.base.BaseListener
import ru.talneren.superdom.domain.model.posters.record.CancelFormPosterRecordModel
import ru.talneren.superdom.domain.model.posters.record.PosterRecordModel
import ru.talneren.superdom.presentation.model.RecordsScreenModel

interface PosterMyRecordsListener : BaseListener {

    fun onRecordsLoaded(recordsScreenModel: RecordsScreenModel) {}

    fun onRecordLoaded(posterRecordModel: PosterRecordModel) {}

    fun onCancelFormLoaded(cancelFormPosterRecordModel: CancelFormPosterRecordModel) {}

    fun onSuccess() {}
}
