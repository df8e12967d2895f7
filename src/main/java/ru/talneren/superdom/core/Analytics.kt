package ru.talneren.superdom.core

import android.content.Context
import ru.talneren.superdom.domain.entity.AnalyticsEvent

/** The call form with the context as an argument; Extensions.kt holds the extension form. */
fun reportAnalyticsEvent(context: Context?, event: AnalyticsEvent) {
    (context ?: MyApplication.getContext()).reportAnalyticsEvent(event)
}
