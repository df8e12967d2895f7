/*
 * Implements ResourceManager by forwarding each lookup to the held Context or its Resources, so
 * callers resolve string and plural resources through the interface alone.
 */
package ru.talneren.superdom.data.db

import android.content.Context
import ru.talneren.superdom.data.db.boundary.ResourceManager

class BaseResourceManager(private val context: Context) : ResourceManager {
    override fun getString(stringResId: Int): String {
        return context.getString(stringResId)
    }

    override fun getString(stringResId: Int, formatArgs: Any): String {
        return context.getString(stringResId, formatArgs)
    }

    /**
     * A call with one format argument picks the non-vararg overload above; this one spreads the
     * array so each element fills its own placeholder.
     */
    override fun getString(stringResId: Int, vararg formatArgs: Any): String {
        return context.resources.getString(stringResId, *formatArgs)
    }

    override fun getQuantityString(pluralsResId: Int, quantity: Int): String {
        return context.resources.getQuantityString(pluralsResId, quantity)
    }

    override fun getQuantityString(pluralsResId: Int, quantity: Int, formatArgs: Any): String {
        return context.resources.getQuantityString(pluralsResId, quantity, formatArgs)
    }
}
