package ru.talneren.superdom.presentation.screens.public_zone

private const val CONSTRUCTION_ENVIRONMENT = "construction"
