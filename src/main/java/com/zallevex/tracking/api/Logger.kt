/*
 * Contract for free-text messages, screen views, exceptions and categorised events;
 * TrackingManager and GoogleLogger implement it.
 */
package com.zallevex.tracking.api

import android.app.Activity

interface Logger {

    fun logMessage(message: String?)

    fun trackScreen(name: String)

    fun recordException(throwable: Throwable)

    fun trackEvent(activity: Activity, categoryId: Int, actionId: Int, label: String?)
}
