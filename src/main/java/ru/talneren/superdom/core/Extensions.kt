package ru.talneren.superdom.core

import android.content.Context
import android.util.Log
import ru.talneren.superdom.domain.entity.AnalyticsEvent

/** Records an analytics event. No analytics key is configured (BuildConfig), so it is logged. */
fun Context.reportAnalyticsEvent(event: AnalyticsEvent) {
    Log.i("Analytics", "${javaClass.simpleName}: ${event.name}")
}
