/*
 * Acts as the single Logger, sending screens and events to a Google Analytics tracker and sending
 * messages and exceptions to Crashlytics. initTracker must run before trackScreen or trackEvent,
 * because reading the lateinit tracker earlier throws UninitializedPropertyAccessException. The
 * Crashlytics methods never touch the tracker.
 */
package com.zallevex.tracking.impl

import android.app.Activity
import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders.EventBuilder
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder
import com.google.android.gms.analytics.Tracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zallevex.R
import com.zallevex.tracking.api.Logger

object GoogleLogger : Logger {

    private lateinit var tracker: Tracker

    fun initTracker(context: Context): GoogleLogger {
        tracker = GoogleAnalytics.getInstance(context)
            .newTracker(R.xml.analytics_global_config)
        return this
    }

    override fun logMessage(message: String?) {
        // Null messages are dropped instead of being sent to Crashlytics.
        message?.let {
            FirebaseCrashlytics.getInstance().log(message)
        }
    }

    override fun trackScreen(name: String) {
        tracker.setScreenName(name)
        tracker.send(ScreenViewBuilder().build())
    }

    override fun recordException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    override fun trackEvent(activity: Activity,
                            categoryResId: Int, actionResId: Int, label: String?) {
        val eventBuilder = EventBuilder()
        // Category and action arrive as string resource ids and are resolved through the activity.
        // Calling Kotlin's toString on a null label yields the literal text null, and that text is
        // what gets sent.
        eventBuilder.setCategory(activity.getString(categoryResId))
        eventBuilder.setAction(activity.getString(actionResId))
        eventBuilder.setLabel(label.toString())
        tracker.send(eventBuilder.build())
    }
}
