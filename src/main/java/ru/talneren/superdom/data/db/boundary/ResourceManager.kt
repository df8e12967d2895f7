package ru.talneren.superdom.data.db.boundary

/**
 * Lets callers fetch localized text by resource id without holding a Context. A call with exactly
 * one format argument resolves to the single-argument overload rather than the vararg one; two or
 * more arguments go to the vararg overload.
 */
interface ResourceManager {
    /**
     * Return a localized string from the application's package's
     * default string table.
     */
    fun getString(stringResId: Int): String

    /**
     *  Return a localized formatted string from the application's package's
     *  default string table, substituting the format arguments as defined in
     *  Formatter and java.util.Formatter.
     */
    fun getString(stringResId: Int, formatArgs: Any): String

    /**
     *  Return a localized formatted string from the application's package's
     *  default string table, substituting the format arguments as defined in
     *  Formatter and java.util.Formatter.
     */
    fun getString(stringResId: Int, vararg formatArgs: Any): String

    /**
     * Return the string necessary for grammatically correct pluralization
     * of the given resource ID for the given quantity, using the current
     * configuration's locale.
     */
    fun getQuantityString(pluralsResId: Int, quantity: Int): String

    /**
     * Return the pluralized string of the given resource ID for the given
     * quantity, formatted with [formatArgs].
     */
    fun getQuantityString(pluralsResId: Int, quantity: Int, formatArgs: Any): String
}
