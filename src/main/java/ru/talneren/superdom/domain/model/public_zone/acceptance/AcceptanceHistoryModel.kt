package ru.talneren.superdom.domain.model.public_zone.acceptance

/** A flat's acceptance history as its screen shows it. */
class AcceptanceHistoryModel
