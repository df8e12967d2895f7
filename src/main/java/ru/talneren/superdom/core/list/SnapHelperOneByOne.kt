package ru.talneren.superdom.core.list

import androidx.recyclerview.widget.PagerSnapHelper

/**
 * Snaps a slider to one page per fling, however fast the fling.
 */
class SnapHelperOneByOne : PagerSnapHelper()
