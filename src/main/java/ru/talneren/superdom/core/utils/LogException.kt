package ru.talneren.superdom.core.utils

import android.util.Log

fun logException(source: Any, e: Throwable) {
    Log.e(source.javaClass.simpleName, e.message, e)
}
