/*
 * Contract for producing an intent that opens a store listing; implementations may return null.
 */
package com.zallevex.tracking.api

import android.content.Context
import android.content.Intent

interface StoreIntentProvider {

    fun createStoreIntent(context: Context): Intent?
}
