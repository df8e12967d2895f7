package ru.talneren.superdom.domain.model.posters.record

/** Named by a declared-only contract; no code here builds or reads one. */
class CancelFormPosterRecordModel
