/*
 * Builds a store intent for the running app. It first aims a market URI straight at the Play Store
 * app. If no installed activity from that package handles the URI, or the lookup throws, it falls
 * back to a web URL for the same package, so the result is never null.
 */
package com.zallevex.tracking.impl

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import com.zallevex.tracking.api.StoreIntentProvider

class PlayStoreIntentFactory : StoreIntentProvider {

    companion object {
        private const val PLAY_STORE_PACKAGE_NAME = "com.android.vending"
    }

    override fun createStoreIntent(context: Context): Intent {
        val packageName = context.packageName
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            // forEach is inline, so the return inside it leaves createStoreIntent at the first
            // matching activity. Setting an explicit component stops other market handlers from
            // being offered, and FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-activity
            // context.
            getActivitiesResolvedForIntent(context, intent).forEach { info ->
                if (info.activityInfo.applicationInfo.packageName == PLAY_STORE_PACKAGE_NAME) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    val activity = info.activityInfo
                    val componentName = ComponentName(activity.applicationInfo.packageName, activity.name)
                    intent.component = componentName
                    return intent
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // return link to the app in Play Store
        return Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
    }

    private fun getActivitiesResolvedForIntent(context: Context, intent: Intent): List<ResolveInfo> {
        return context.packageManager.queryIntentActivities(intent, 0)
    }
}
