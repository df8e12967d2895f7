package ru.talneren.superdom.presentation.model

/** A photo uploaded for a defect. */
class AcceptanceDefectMediaModel
