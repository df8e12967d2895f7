package ru.talneren.superdom.presentation.widget.design_system.chips_block.common

import ru.talneren.superdom.presentation.widget.design_system.attachments_block.common.AttachmentsMarginDecoration

/**
 * 16 dp before the first chip and after the last one, 8 dp between chips: the attachment tiles'
 * spacing.
 */
class ChipsMarginDecoration(isInEditMode: Boolean) : AttachmentsMarginDecoration(isInEditMode)
