/*
 * Holds one attachment entry: its id and item type, an optional URI and bitmap, and a display size
 * string starting at "0 KB".
 */
package ru.talneren.superdom.presentation.widget.design_system.attachments_block.common

import android.graphics.Bitmap
import android.net.Uri

import ru.talneren.superdom.presentation.widget.design_system.attachments_block.AttachmentsBlock

data class AttachmentsItem(
    val id: Int,
    val itemType: AttachmentsBlock.AttachmentItemType,
    val uri: Uri?,
    val bitmap: Bitmap?,
    var fileSize: String? = "0 KB"
)
