/*
 * Gives one process-wide entry point for logging, tokens, human verification and store links, and
 * forwards each call to a provider installed by initialize. initialize first stores the providers,
 * then sets up the analytics tracker and Firebase. Until it runs, every provider field is null:
 * logging calls do nothing, fetchToken and verifyHuman answer null through the callback, and
 * createStoreIntent returns null.
 */
package com.zallevex.logging

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.zallevex.tracking.api.CaptchaProvider
import com.zallevex.tracking.api.Logger
import com.zallevex.tracking.api.StoreIntentProvider
import com.zallevex.tracking.api.TokenSource
import com.zallevex.tracking.impl.FirebaseTokenSource
import com.zallevex.tracking.impl.GoogleLogger
import com.zallevex.tracking.impl.PlayStoreIntentFactory
import com.zallevex.tracking.impl.RecaptchaVerifier
import com.zallevex.util.ResultCallback

object TrackingManager : Logger, TokenSource, CaptchaProvider, StoreIntentProvider {

    private var logger: Logger? = null
    private var tokenSource: TokenSource? = null
    private var captchaProvider: CaptchaProvider? = null
    private var storeIntentProvider: StoreIntentProvider? = null

    /**
     * Returns the object so the call can be chained. registerProviders only stores references, and
     * the tracker that GoogleLogger needs for screens and events is created afterwards in
     * configureAnalytics, so screen and event calls must wait until this returns.
     */
    fun initialize(context: Context) : TrackingManager {
        registerProviders()
        configureAnalytics(context)
        configureFirebase(context)
        return this
    }

    private fun configureAnalytics(context: Context) {
        GoogleAnalytics.getInstance(context).appOptOut = false
        GoogleLogger.initTracker(context)
    }

    private fun configureFirebase(context: Context) {
        FirebaseApp.initializeApp(context)
        // Every installation subscribes to the sys_msg messaging topic and has crash collection
        // switched on.
        FirebaseMessaging.getInstance().subscribeToTopic("sys_msg")
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    private fun registerProviders() {
        logger = GoogleLogger
        tokenSource = FirebaseTokenSource()
        captchaProvider = RecaptchaVerifier()
        storeIntentProvider = PlayStoreIntentFactory()
    }

    /**
     * The answer is fixed to GOOGLE, whatever providers are registered, even before initialize.
     */
    fun getProviderType(): ProviderType {
        return ProviderType.GOOGLE
    }

    override fun trackScreen(name: String) {
        logger?.trackScreen(name)
    }

    override fun recordException(throwable: Throwable) {
        logger?.recordException(throwable)
    }

    override fun trackEvent(activity: Activity, categoryId: Int, actionId: Int, label: String?) {
        logger?.trackEvent(activity, categoryId, actionId, label)
    }

    override fun fetchToken(context: Context, result: ResultCallback<String>) {
        // The field is copied to a local because Kotlin cannot smart-cast a mutable property to
        // non-null. Without a provider, the caller still gets exactly one null result.
        val theTokenSource = tokenSource
        if (theTokenSource != null) {
            theTokenSource.fetchToken(context, result)
        } else {
            result.onResult(null)
        }
    }

    override fun createStoreIntent(context: Context): Intent? {
       return storeIntentProvider?.createStoreIntent(context)
    }

    override fun logMessage(message: String?) {
        logger?.logMessage(message)
    }

    override fun verifyHuman(activity: Activity, result: ResultCallback<String>) {
        val theCaptchaProvider = captchaProvider
        if (theCaptchaProvider != null) {
            theCaptchaProvider.verifyHuman(activity, result)
        } else {
            result.onResult(null)
        }
    }
}
