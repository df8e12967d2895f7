/*
 * Shows attachment items in a RecyclerView, drawing each one as a photo thumbnail, a file row or
 * an add tile according to its item type. getItemViewType turns an item's type into an integer and
 * onCreateViewHolder inflates the matching binding and holder. onBindViewHolder then hands the
 * item, its position and the list size to that holder's bind. Clicks reach one OnClickListener,
 * which each holder captures when it is created, so it must be set before the first layout.
 * addItem and removeItem change the caller's list in place and notify the adapter.
 */
package ru.talneren.superdom.presentation.widget.design_system.attachments_block.common

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import java.util.ArrayList
import java.util.Locale

import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.core.file.FileUtils
import ru.talneren.superdom.databinding.AttachmentsAddItemBinding
import ru.talneren.superdom.databinding.AttachmentsFileItemBinding
import ru.talneren.superdom.databinding.AttachmentsPhotoItemBinding
import ru.talneren.superdom.presentation.widget.design_system.attachments_block.AttachmentsBlock

/**
 * Divisor for both width and height of an oversized photo.
 */
private const val SCALE_RATIO = 5
/**
 * Byte count above which a photo is shrunk before it is shown.
 */
private const val BYTES_THRESHOLD = 1000000
private const val POINT_DIVIDER = "."
private const val UNKNOWN_MIME_TYPE = "UNKNOWN"

class AttachmentsAdapter(
    private val list: ArrayList<AttachmentsItem>,
    private val isInEditMode: Boolean
) :
    RecyclerView.Adapter<AttachmentsAdapter.AttachmentsBaseViewHolder>() {

    /**
     * Read only when a holder is created, so a listener assigned later never reaches holders that
     * already exist.
     */
    var onClickListener: OnClickListener? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AttachmentsBaseViewHolder = when {
        // viewType is the value that getItemViewType returned for the item's type.
        viewType == AttachmentsBlock.AttachmentItemType.PHOTO.value -> {
            val binding = AttachmentsPhotoItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            PhotoViewHolder(
                binding,
                onClickListener,
                isInEditMode
            )
        }
        viewType == AttachmentsBlock.AttachmentItemType.FILE.value -> {
            val binding = AttachmentsFileItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            FileViewHolder(
                binding,
                onClickListener,
                isInEditMode
            )
        }
        // Both select types share one layout, and AddViewHolder picks the label text from the
        // item's type.
        viewType == AttachmentsBlock.AttachmentItemType.SELECT_FILE.value ||
                viewType == AttachmentsBlock.AttachmentItemType.SELECT_PHOTO.value -> {

            val binding = AttachmentsAddItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            AddViewHolder(
                binding,
                onClickListener,
                isInEditMode
            )
        }
        else -> {
            // Any type value outside the four handled ones stops creation.
            throw IllegalArgumentException()
        }
    }

    fun addItem(item: AttachmentsItem) {
        list.add(item)
        // indexOf returns the first equal element, and data-class equality compares all fields, so
        // an earlier equal item would report its own index.
        notifyItemInserted(list.indexOf(item))
    }

    fun removeItem(item: AttachmentsItem) {
        // The index must be read before removal, because it is gone afterwards.
        val position = list.indexOf(item)
        list.remove(item)
        notifyItemRemoved(position)
        // Rebinds from the removed index onward so the following holders receive their new
        // positions.
        notifyItemRangeChanged(position, list.size)
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].itemType.value
    }

    override fun onBindViewHolder(holder: AttachmentsBaseViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item, position, list.size)
    }

    override fun getItemCount(): Int = list.size

    interface OnClickListener {
        fun onPhotoClick(item: AttachmentsItem)
        fun onFileClick(item: AttachmentsItem)
        fun onDeleteClick(item: AttachmentsItem)
        fun onAddClick(item: AttachmentsItem)
    }

    /**
     * isInEditMode is kept here for every subclass, and the default bind does nothing.
     */
    open class AttachmentsBaseViewHolder(
        private val binding: ViewBinding,
        private val isInEditMode: Boolean
    ) :
        RecyclerView.ViewHolder(binding.root) {
        open fun bind(item: AttachmentsItem, position: Int, size: Int) {}
    }

    class PhotoViewHolder(
        private val binding: AttachmentsPhotoItemBinding,
        private val onClickListener: OnClickListener?,
        isInEditMode: Boolean
    ) :
        AttachmentsBaseViewHolder(binding, isInEditMode) {

        override fun bind(item: AttachmentsItem, position: Int, size: Int) {
            if (item.bitmap != null) {
                var bitmap = item.bitmap
                // For example, a 2000×1500 bitmap at 4 bytes per pixel holds 12,000,000 bytes,
                // above the limit, so it is shrunk to 400×300.
                if (item.bitmap.byteCount > BYTES_THRESHOLD) {
                    bitmap = getDownscaledBitmap(item.bitmap)
                }
                binding.imageView.setImageBitmap(bitmap)
            }
            binding.root.setOnClickListener { onClickListener?.onPhotoClick(item) }

            binding.deleteButton.setOnClickListener {
                onClickListener?.onDeleteClick(item)
            }
        }

        /**
         * Integer division drops remainders, and filter=false turns off bilinear filtering while
         * scaling.
         */
        private fun getDownscaledBitmap(bitmap: Bitmap): Bitmap {
            val newWidth = bitmap.width / SCALE_RATIO
            val newHeight = bitmap.height / SCALE_RATIO

            return Bitmap.createScaledBitmap(
                bitmap,
                newWidth,
                newHeight,
                false
            )
        }
    }

    class FileViewHolder(
        private val binding: AttachmentsFileItemBinding,
        private val onClickListener: OnClickListener?,
        isInEditMode: Boolean
    ) :
        AttachmentsBaseViewHolder(binding, isInEditMode) {

        override fun bind(item: AttachmentsItem, position: Int, size: Int) {
            if (item.uri != null) {
                // The name is resolved from the URI with the application context.
                val fileName = FileUtils.getFileName(MyApplication.getContext(), item.uri)
                binding.fileName.text = fileName
                binding.sizeText.setTitleText(item.fileSize)
                binding.mimeText.setTitleText(getMimeType(fileName))
            }
            binding.root.setOnClickListener { onClickListener?.onFileClick(item) }
            binding.deleteButton.setOnClickListener {
                onClickListener?.onDeleteClick(item)
            }
        }

        /**
         * "report.final.pdf" is cut at its last dot to ".pdf", uppercased to ".PDF" and stripped
         * to "PDF", and a name with no dot yields "UNKNOWN".
         */
        private fun getMimeType(fileName: String): String {
            var mimeType = UNKNOWN_MIME_TYPE
            if (fileName.contains(POINT_DIVIDER)) {
                mimeType = fileName.substring(fileName.lastIndexOf(POINT_DIVIDER))
                    .uppercase(Locale.getDefault())
                    .replace(POINT_DIVIDER, "")
            }
            return mimeType
        }
    }

    class AddViewHolder(
        private val binding: AttachmentsAddItemBinding,
        private val onClickListener: OnClickListener?,
        isInEditMode: Boolean
    ) :
        AttachmentsBaseViewHolder(binding, isInEditMode) {

        override fun bind(item: AttachmentsItem, position: Int, size: Int) {
            // SELECT_PHOTO gets the photo label, and any other type gets the file label.
            if (item.itemType == AttachmentsBlock.AttachmentItemType.SELECT_PHOTO) {
                binding.addLabel.setTitleText(binding.addLabel.context.getString(R.string.attachments_photo_label))

            } else {
                binding.addLabel.setTitleText(binding.addLabel.context.getString(R.string.attachments_file_label))
            }
            binding.cardView.setOnClickListener {
                onClickListener?.onAddClick(item)
            }
        }
    }
}
