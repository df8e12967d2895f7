/*
 * The error callback every listener must implement. Both values are declared nullable.
 */
package ru.talneren.superdom.domain.listener.base

interface BaseListener {
    fun onLoadingError(title: String?, message: String?)
}
