/*
 * Renders a document as a single text row; a tap hands the document's link to the system as a view
 * intent.
 */
package ru.talneren.superdom.presentation.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem
import ru.talneren.superdom.R
import ru.talneren.superdom.domain.model.public_zone.DocumentModel

/** A promotion's document; a tap opens its link. */
class DocumentItemView(private val document: DocumentModel) : AbstractItem<RecyclerView.ViewHolder>() {

    override val type: Int
        get() = R.layout.document_item

    override val layoutRes: Int
        get() = R.layout.document_item

    override fun getViewHolder(v: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(v) {}

    override fun bindView(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // The layout's root must be a TextView, since the row itself holds the title.
        val view = holder.itemView as TextView
        view.text = document.title
        view.setOnClickListener {
            // A document without a URL ignores taps; otherwise an app that handles the parsed URI
            // opens it.
            document.url?.let { view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
    }
}
