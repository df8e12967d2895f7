package ru.talneren.superdom.presentation.model

/** Named by a declared-only contract; no code here builds or reads one. */
class RecordsScreenModel
