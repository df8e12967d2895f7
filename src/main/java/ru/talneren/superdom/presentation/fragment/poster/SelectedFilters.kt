package ru.talneren.superdom.presentation.fragment.poster

import java.io.Serializable

/** The ids checked in one poster filter, carried in PosterFilterSelectedItems; nothing here reads them. */
class SelectedFilters : Serializable
