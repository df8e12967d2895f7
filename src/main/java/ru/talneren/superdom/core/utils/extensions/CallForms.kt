package ru.talneren.superdom.core.utils.extensions

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import androidx.annotation.AttrRes
import androidx.recyclerview.widget.RecyclerView
import ru.talneren.superdom.data.http.model.response.item.Shared
import ru.talneren.superdom.domain.enums.construction.DesignSystemColorEnum

// The other call forms of the helpers in ThemeColor.kt and View.kt (each has the same JVM
// signature as its twin there, so it lives in another file), and share.

fun getThemeColor(context: Context, @AttrRes attr: Int): ColorStateList? = context.getThemeColor(attr)

fun getColorFromAttr(context: Context, @AttrRes attr: Int): Int = context.getColorFromAttr(attr)

fun DesignSystemColorEnum.getDesignSystemColorByEnum(context: Context): Int =
    getDesignSystemColorByEnum(this, context)

fun removeItemDecorations(recyclerView: RecyclerView) = recyclerView.removeItemDecorations()

/**
 * Offers the page's link to the apps that can send text, with its title as the subject.
 */
fun Context.share(shared: Shared) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, shared.title)
        .putExtra(Intent.EXTRA_TEXT, shared.link)
    startActivity(Intent.createChooser(intent, shared.title))
}
