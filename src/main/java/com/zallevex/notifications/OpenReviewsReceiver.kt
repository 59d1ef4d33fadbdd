/*
 * Listens for the open-reviews broadcast sent by NotificationDispatcher and turns it into an
 * in-app broadcast that asks for the app review dialog. When the data carries a JSON "links"
 * array, that array is parsed into external rate links and sent along after an unspecified link.
 * Otherwise the dialog broadcast goes out without links. register must be called with a context
 * before this receiver gets any broadcast.
 */
package com.zallevex.notifications

import com.zallevex.ZallevexApplication
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import com.fasterxml.jackson.databind.ObjectMapper
import com.zallevex.app.ActivityTracker
import com.zallevex.appReview.model.RateLink
import com.zallevex.util.ParcelableStringMap
import java.io.IOException

class OpenReviewsReceiver(activityMonitor: ActivityTracker) : BroadcastReceiver() {
    private val objectMapper = ObjectMapper()

    /**
     * Returns null instead of throwing when the JSON cannot be read, so a bad links value only
     * drops the links extra.
     */
    fun parseExternalLinks(json: String): Array<RateLink.External>? {
        return try {
            objectMapper.readValue(json, Array<RateLink.External>::class.java)
        } catch (e: IOException) {
            Log.d(TAG, "cannot extract external links from json", e)
            null
        }
    }

    fun register(context: Context) {
        val filter = IntentFilter("com.zallevex.notifications.OpenReviewsNotificationReceiver")
        // NOT_EXPORTED stops other apps from sending to it; below API 33 the signature permission
        // does the same.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(this, filter, ZallevexApplication.NOT_EXPORTED_RECEIVER_PERMISSION, null)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i(TAG, "onReceiveOpenReviews")
        if (intent == null) return
        // Returns quietly when the extra or its map is missing, and then no dialog broadcast is
        // sent.
        val parcelableData = intent.getParcelableExtra<ParcelableStringMap>("data") ?: return
        val data = parcelableData.map ?: return

        val newIntent = Intent("BROADCAST_APP_REVIEW_DIALOG")
        if (context != null) {
            newIntent.setPackage(context.packageName)
        }
        val externalLinks = data["links"]
        val externalRateLinks = if (externalLinks == null) null else parseExternalLinks(externalLinks)

        if (externalRateLinks != null) {
            val rateLinks = ArrayList<RateLink>().also {
                // The unspecified link always goes first, ahead of the parsed external links.
                it.add(RateLink.UnspecifiedRateLink)
                it.addAll(externalRateLinks)
            }

            newIntent.putParcelableArrayListExtra("PREFERENCE_APP_REVIEW_LINKS", rateLinks)
        }

        context?.sendBroadcast(newIntent)
    }

    companion object {
        private const val TAG = "ReviewsReceiverTag"
    }
}
