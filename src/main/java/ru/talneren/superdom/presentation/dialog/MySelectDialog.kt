/*
 * An AlertDialog whose only view is one ListView; setItems fills it through an ArrayAdapter of
 * simple text rows, and a row tap reports its position to the listener and then dismisses. A null
 * context throws at construction.
 */
package ru.talneren.superdom.presentation.dialog

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog

/**
 * A titled list to pick one entry from. A tap passes the entry's index to the listener and closes
 * the dialog.
 */
class MySelectDialog(context: Context?) : AlertDialog(context!!) {

    private val listView = ListView(this.context)
    private var onItemSelectedListener: OnItemSelectedListener? = null

    init {
        listView.setOnItemClickListener { _, _, position, _ ->
            onItemSelectedListener?.onItemSelected(position)
            dismiss()
        }
        setView(listView)
    }

    fun setItems(items: Array<String>) {
        listView.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items)
    }

    /**
     * Copies the list into an array and takes the same path as the array overload.
     */
    fun setItems(items: ArrayList<String>) = setItems(items.toTypedArray())

    fun setOnItemSelectedListener(onItemSelectedListener: OnItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener
    }

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }
}
