/*
 * A custom view that shows a title above a horizontal list of photo or file attachments, with an
 * "add" tile at the start of the list. The constructor reads the XML attributes first and then
 * builds the view, because the setup step needs the attachment type that the attributes supply.
 * The same items list is handed to AttachmentsAdapter. Adding and deleting go through the adapter,
 * and then the margin decoration is rebuilt. Taps on tiles are passed on to listeners that the
 * host screen registers.
 */
package ru.talneren.superdom.presentation.widget.design_system.attachments_block

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import ru.talneren.superdom.R
import ru.talneren.superdom.core.file.FileUtils
import ru.talneren.superdom.core.page.ScreenUtil
import ru.talneren.superdom.core.utils.extensions.removeItemDecorations
import ru.talneren.superdom.presentation.widget.design_system.attachments_block.common.AttachmentsAdapter
import ru.talneren.superdom.presentation.widget.design_system.attachments_block.common.AttachmentsItem
import ru.talneren.superdom.presentation.widget.design_system.attachments_block.common.AttachmentsMarginDecoration
import ru.talneren.superdom.presentation.widget.design_system.base.BaseComponentView
import ru.talneren.superdom.presentation.widget.design_system.text.Text

/**
 * These base sizes go through ScreenUtil.toDP before use, and the result serves as a pixel size
 * and as the default for getDimensionPixelSize.
 */
private const val BASE_TOP_PADDING = 8
private const val BASE_BOTTOM_PADDING = 8
/**
 * Only the add tile gets this id. Attachments added later take the list size as their id, so they
 * start at 1 when the add tile is the only entry.
 */
private const val DEFAULT_ATTACH_ITEM_ID = -1
private const val IMAGES_RECYCLER_VIEW_HEIGHT = 86

class AttachmentsBlock @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseComponentView(context, attrs) {

    /**
     * Each value is the integer stored by the attachmentItemType XML attribute. fromInt throws
     * NoSuchElementException when no constant matches, because it uses first.
     */
    enum class AttachmentItemType(val value: Int) {
        PHOTO(0),
        FILE(1),
        SELECT_PHOTO(2),
        SELECT_FILE(3);

        companion object {
            fun fromInt(value: Int) = values().first { it.value == value }
        }
    }

    /**
     * Inflated without attaching to this view. setMainView in initView attaches it later.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.attachments_block, this, false)
    private val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
    private val attachmentsTitleText: Text = view.findViewById(R.id.attachmentsTitleText)
    private var adapter: AttachmentsAdapter? = null
    private var onAddButtonClickListener: OnAddButtonClickListener? = null
    private var onShowPhotoItemClickListener: OnShowPhotoItemClickListener? = null
    private var onShowFileItemClickListener: OnShowFileItemClickListener? = null

    /**
     * This is only an initial value. initAttrs always overwrites it before initView reads it.
     */
    private var attachmentsType: AttachmentItemType = AttachmentItemType.PHOTO
    /**
     * The add tile is the first entry, so size counts it.
     */
    val items = ArrayList<AttachmentsItem>()

    /**
     * initAttrs must come first. initAttachmentType picks the add tile and the list height from
     * attachmentsType, which initAttrs sets.
     */
    init {
        initAttrs(attrs)
        initView()
    }

    private fun initAttrs(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.AttachmentsBlock).apply {

            // When the attribute is missing, the block defaults to the photo picker.
            val attachmentItemTypeAttr = AttachmentItemType.fromInt(
                getInt(
                    R.styleable.AttachmentsBlock_attachmentItemType,
                    AttachmentItemType.SELECT_PHOTO.value
                )
            )

            val attachmentsTitleTextAttr = this.getString(
                R.styleable.AttachmentsBlock_attachmentsTitleText
            )

            // Without an explicit attribute, the title is shown only when the title text is
            // non-empty. For example, no attachmentsTitleText means the title is hidden.
            val attachmentsTitleTextVisibilityAttr = this.getBoolean(
                R.styleable.AttachmentsBlock_attachmentsTitleTextVisibility,
                if (attachmentsTitleTextAttr.isNullOrEmpty()) false else true
            )

            var paddingTopAttr = this.getDimensionPixelSize(
                R.styleable.AttachmentsBlock_android_paddingTop,
                (ScreenUtil.toDP(BASE_TOP_PADDING, isInEditMode))
            )

            var paddingBottomAttr = this.getDimensionPixelSize(
                R.styleable.AttachmentsBlock_android_paddingBottom,
                (ScreenUtil.toDP(BASE_BOTTOM_PADDING, isInEditMode))
            )

            // A non-default android:padding overrides both top and bottom padding
            val paddingAllAttr = this.getDimensionPixelSize(
                R.styleable.AttachmentsBlock_android_padding,
                (ScreenUtil.toDP(BASE_TOP_PADDING, isInEditMode))
            )
            // An android:padding equal to the base value cannot be told apart from a missing one.
            // In that case the separate top and bottom values stay. Any other value, such as 16,
            // replaces both of them.
            if (paddingAllAttr != ScreenUtil.toDP(BASE_TOP_PADDING, isInEditMode)) {
                paddingBottomAttr = paddingAllAttr
                paddingTopAttr = paddingAllAttr
            }

            this@AttachmentsBlock.attachmentsType = attachmentItemTypeAttr
            setTitle(attachmentsTitleTextAttr)
            setTitleVisible(attachmentsTitleTextVisibilityAttr)
            setTopPadding(paddingTopAttr)
            setBottomPadding(paddingBottomAttr)

            // TypedArray has to be recycled after reading. All values are applied above, before
            // this call.
            this.recycle()
        }
    }

    private fun initView() {
        initAttachmentType()
        turnOffClipping()
        initRecyclerView()
        setMainView(view)
    }

    /**
     * Only SELECT_PHOTO gets the shorter list and the photo add tile. PHOTO, FILE and SELECT_FILE
     * all get the file add tile.
     */
    private fun initAttachmentType() {
        if (attachmentsType == AttachmentItemType.SELECT_PHOTO) {
            decreaseRecyclerViewHeight()
            addAttachPhotoItem()
        } else {
            addAttachFileItem()
        }
    }

    /**
     * This assumes the inflated layout places recyclerView inside a RelativeLayout. Any other
     * parent type makes the cast throw ClassCastException.
     */
    private fun decreaseRecyclerViewHeight() {
        (recyclerView.layoutParams as RelativeLayout.LayoutParams)
            .height = ScreenUtil.toDP(IMAGES_RECYCLER_VIEW_HEIGHT, isInEditMode)
    }

    /**
     * This lets child views, such as shadows or badges on tiles, draw past the padding and bounds
     * of this view.
     */
    private fun turnOffClipping() {
        clipToPadding = false
        clipToOutline = false
        clipChildren = false
    }

    private fun addAttachPhotoItem() {
        items.add(
            AttachmentsItem(
                id = DEFAULT_ATTACH_ITEM_ID,
                itemType = AttachmentItemType.SELECT_PHOTO,
                uri = null,
                bitmap = null
            )
        )
    }

    private fun addAttachFileItem() {
        items.add(
            AttachmentsItem(
                id = DEFAULT_ATTACH_ITEM_ID,
                itemType = AttachmentItemType.SELECT_FILE,
                uri = null,
                bitmap = null
            )
        )
    }

    fun setTitle(title: String?) {
        attachmentsTitleText.setTitleText(title)
    }

    fun setTitleVisible(isVisible: Boolean) {
        attachmentsTitleText.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun initRecyclerView() {
        // The adapter gets the same list object as items.
        adapter = AttachmentsAdapter(items, isInEditMode)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        // addItemDecoration adds to the decorations already there. Clearing them first keeps
        // margins from piling up each time the list is rebuilt.
        recyclerView.removeItemDecorations()
        recyclerView.addItemDecoration(AttachmentsMarginDecoration(isInEditMode))
        adapter?.onClickListener = object : AttachmentsAdapter.OnClickListener {
            override fun onPhotoClick(item: AttachmentsItem) {
                // Photos added from a bitmap have no uri; they open with their bitmap.
                if (item.uri != null || item.bitmap != null) openPhoto(item.uri, item.bitmap)
            }

            // File tiles without a uri do nothing when tapped.
            override fun onFileClick(item: AttachmentsItem) {
                if (item.uri != null) openFile(item.uri)
            }

            // The tapped item is ignored. The host only learns that adding was requested.
            override fun onAddClick(item: AttachmentsItem) {
                onAddButtonClickListener?.onClick()
            }

            // The decoration is recreated after the removal, so margins are worked out again for
            // the new positions.
            override fun onDeleteClick(item: AttachmentsItem) {
                adapter?.removeItem(item)
                recyclerView.removeItemDecorations()
                recyclerView.addItemDecoration(AttachmentsMarginDecoration(isInEditMode))
            }
        }
    }

    private fun openPhoto(uri: Uri?, bitmap: Bitmap?) {
        onShowPhotoItemClickListener?.onClick(uri, bitmap)
    }

    private fun openFile(uri: Uri?) {
        // FileUtils resolves the uri to a File. The listener's File parameter is nullable.
        onShowFileItemClickListener?.onClick(uri, FileUtils.getFile(context, uri))
    }

    /**
     * The id is the size of items at call time. When only the add tile is present, the new file
     * gets id 1.
     */
    fun addItem(uri: Uri) {
        val item = AttachmentsItem(
            id = this.items.size,
            itemType = AttachmentItemType.FILE,
            uri = uri,
            bitmap = null
        )
        addItem(item)
    }

    /**
     * Only items with a uri get a readable fileSize. Bitmap photos are added without one.
     */
    fun addItem(item: AttachmentsItem) {
        if (item.uri != null) {
            item.fileSize = FileUtils.getReadableFileSize(context, item.uri)
        }
        // The adapter is created in initRecyclerView during init, so it is set by the time callers
        // can reach this.
        adapter?.addItem(item)
        recyclerView.removeItemDecorations()
        recyclerView.addItemDecoration(AttachmentsMarginDecoration(isInEditMode))
    }

    fun addItem(bitmap: Bitmap) {
        val item = AttachmentsItem(
            id = this.items.size,
            itemType = AttachmentItemType.PHOTO,
            uri = null,
            bitmap = bitmap
        )
        addItem(item)
    }

    /**
     * There is one listener per kind. Each setter replaces the previous listener.
     */
    fun setOnAddButtonClickListener(onAddImageClickListener: OnAddButtonClickListener) {
        this.onAddButtonClickListener = onAddImageClickListener
    }

    fun setOnShowPhotoItemClickListener(onShowPhotoItemClickListener: OnShowPhotoItemClickListener) {
        this.onShowPhotoItemClickListener = onShowPhotoItemClickListener
    }

    fun setOnShowFileItemClickListener(onShowFileItemClickListener: OnShowFileItemClickListener) {
        this.onShowFileItemClickListener = onShowFileItemClickListener
    }

    interface OnAddButtonClickListener {
        fun onClick()
    }

    interface OnShowPhotoItemClickListener {
        /**
         * Photos added from a bitmap arrive here with a null uri.
         */
        fun onClick(uri: Uri?, bitmap: Bitmap?)
    }

    interface OnShowFileItemClickListener {
        fun onClick(uri: Uri?, file: File?)
    }
}
