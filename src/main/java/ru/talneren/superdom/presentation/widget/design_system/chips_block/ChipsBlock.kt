/*
 * A horizontal chip selector view. XML attributes set the chip style and the vertical padding,
 * then callers pass in items, and each call rebuilds a ChipsAdapter, layout manager and margin
 * decoration around the RecyclerView. The block and its adapter share one ArrayList of ChipsItem,
 * so the checked flags the adapter sets on click are the ones getCheckedItem later reads. A click
 * goes from the adapter to the block, which marks the item selected and then reports it with its
 * list position to the registered OnItemClickListener. In the layout editor, placeholder chips are
 * shown instead.
 */
package ru.talneren.superdom.presentation.widget.design_system.chips_block

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.talneren.superdom.R
import ru.talneren.superdom.core.page.ScreenUtil
import ru.talneren.superdom.core.utils.extensions.removeItemDecorations
import ru.talneren.superdom.presentation.widget.design_system.base.BaseComponentView
import ru.talneren.superdom.presentation.widget.design_system.chips_block.common.ChipsAdapter
import ru.talneren.superdom.presentation.widget.design_system.chips_block.common.ChipsItem
import ru.talneren.superdom.presentation.widget.design_system.chips_block.common.ChipsMarginDecoration

private const val PREVIEW_FIRST_ITEM = 1
private const val PREVIEW_LAST_ITEM = 8
private const val BASE_BOTTOM_PADDING = 8
private const val BASE_TOP_PADDING = 8
/**
 * Preview ids run from 1 through 8 inclusive, so the editor shows eight chips, all with the same
 * label.
 */
private val ITEM_COUNT_IN_PREVIEW = IntRange(PREVIEW_FIRST_ITEM, PREVIEW_LAST_ITEM)

class ChipsBlock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseComponentView(context, attrs, true) {

    // This list is shared by reference with the current adapter, which flips isChecked on these
    // same objects.
    private var items: ArrayList<ChipsItem> = arrayListOf()
    private val view: View
    private val recyclerView: RecyclerView
    // A new adapter replaces this one each time a non-empty list is bound; it stays null until
    // then, so clearSelected does nothing before that.
    private var adapter: ChipsAdapter? = null
    private var onItemClickListener: OnItemClickListener? = null
    private var chipsType: ChipsType = ChipsType.PRIMARY

    init {
        view = LayoutInflater.from(context).inflate(R.layout.chips_block, this, false)
        recyclerView = view.findViewById(R.id.recyclerView)

        // Attributes are read before initView so that chipsType is already set when the edit-mode
        // preview builds its adapter.
        initAttrs(attrs)
        initView()
    }

    private fun initView() {
        clipChildren = false
        // Outside the editor the list stays empty and nothing is bound until setItems or
        // setChipsType is called.
        if (isInEditMode) {
            items = arrayListOf()
            for (i in ITEM_COUNT_IN_PREVIEW) {
                items.add(
                    ChipsItem(
                        id = i,
                        title = resources.getString(R.string.info_item_label)
                    )
                )
            }
            initRecyclerView()
        }
        setMainView(view)
    }

    // Each id is the title's first index in the list, so duplicate titles share an id: for [A, B,
    // A] the ids are 0, 1, 0.
    fun setItems(titles: ArrayList<String>) {
        val list = arrayListOf<ChipsItem>()
        for (item in titles) {
            list.add(ChipsItem(id = titles.indexOf(item), title = item))
        }
        setItems(list)
    }

    // JvmName keeps this overload apart from the String one, since both erase to
    // setItems(ArrayList) on the JVM.
    @JvmName("setItems1")
    fun setItems(items: ArrayList<ChipsItem>) {
        this.items = items
        initRecyclerView()
    }

    fun clearSelected() {
        adapter?.clearSelectItem()
    }

    // An empty list only hides the RecyclerView and leaves the previous adapter attached.
    // Otherwise a new adapter built with the current chipsType replaces the old one, and any
    // checked state survives because it lives on the items.
    private fun initRecyclerView() {
        if (items.isEmpty()) {
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            adapter = ChipsAdapter(items, chipsType, isInEditMode)
            val layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            recyclerView.layoutManager = layoutManager
            // Existing decorations are cleared first so that repeated rebuilds do not stack
            // margins.
            recyclerView.removeItemDecorations()
            recyclerView.addItemDecoration(ChipsMarginDecoration(isInEditMode))
            recyclerView.adapter = adapter

            // The listener is set in the same call that attaches the adapter, before layout
            // creates holders, which matters because each holder copies this listener when it is
            // created.
            adapter?.onClickListener = object : ChipsAdapter.OnClickListener {
                override fun onItemClick(item: ChipsItem) {
                    adapter?.selectItem(item)
                    // Selection is updated before the callback, so getCheckedItem called inside
                    // the callback already returns this item; the position is looked up in the
                    // shared list.
                    onItemClickListener?.onItemClicked(item, items.indexOf(item))
                }
            }
        }
    }

    // An empty list is reported as null, never as an empty list.
    fun getItems(): ArrayList<ChipsItem>? {
        return if (items.isEmpty()) {
            null
        } else {
            items
        }
    }

    // Returns the first checked item in list order, or null when none is checked.
    fun getCheckedItem(): ChipsItem? {
        for (item in items) {
            if (item.isChecked) {
                return item
            }
        }
        return null
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    // Rebuilds the adapter because the view type of every chip comes from chipsType.
    fun setChipsType(type: ChipsType) {
        chipsType = type
        initRecyclerView()
    }

    private fun initAttrs(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ChipsBlock
        )
        // fromInt throws NoSuchElementException for an attribute value that matches no ChipsType.
        this.chipsType = ChipsType.fromInt(typedArray.getInt(R.styleable.ChipsBlock_chipsType, ChipsType.PRIMARY.value))

        var topPadding = typedArray.getDimensionPixelSize(
            R.styleable.ChipsBlock_chipsTopPadding,
            ScreenUtil.toDP(BASE_TOP_PADDING, isInEditMode)
        )
        var bottomPadding = typedArray.getDimensionPixelSize(
            R.styleable.ChipsBlock_chipsTopPadding,
            ScreenUtil.toDP(BASE_BOTTOM_PADDING, isInEditMode)
        )
        // The fallback equals the default top padding, so an explicit vertical padding equal to
        // that default cannot be told apart from an unset one, and top and bottom keep the values
        // read above.
        val padding = typedArray.getDimensionPixelSize(
            R.styleable.ChipsBlock_chipsVerticalPadding,
            ScreenUtil.toDP(BASE_TOP_PADDING, isInEditMode)
        )

        // A non-default vertical padding overrides both top and bottom padding
        if (padding != ScreenUtil.toDP(BASE_TOP_PADDING, isInEditMode)) {
            topPadding = padding
            bottomPadding = padding
        }

        this.setTopPadding(topPadding)
        this.setBottomPadding(bottomPadding)

        // Recycled after all reads; the TypedArray must not be used afterwards.
        typedArray.recycle()
    }

    enum class ChipsType(val value: Int) {
        PRIMARY(0), SECONDARY(1);

        companion object {
            fun fromInt(value: Int): ChipsType = values().first { it.value == value }
        }
    }

    // Receives the clicked item and its index in the block's list, after the selection has
    // changed.
    interface OnItemClickListener {
        fun onItemClicked(item: ChipsItem, position: Int)
    }
}
