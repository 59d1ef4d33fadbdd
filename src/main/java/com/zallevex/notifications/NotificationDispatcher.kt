/*
 * Routes the data map of an incoming push message by its type. Most types are rebroadcast inside
 * the app under a fixed action, with the map wrapped as a ParcelableStringMap, and system
 * notifications are shown directly. A message is handled only when its account number matches the
 * one saved in the account_data preferences. Code and open-review messages are handled regardless
 * of the account.
 */
package com.zallevex.notifications

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.zallevex.notifications.NotificationTypeParser.NotificationType
import com.zallevex.util.ParcelableStringMap

class NotificationDispatcher(private val context: Context) {
    /**
     * Limiting the intent to this app's package keeps the broadcast from reaching receivers in
     * other apps.
     */
    private fun broadcastData(action: String, data: Map<String, String>) {
        val intent = Intent(action)
        intent.setPackage(this.context.packageName)
        intent.putExtra("data", ParcelableStringMap(data))
        this.context.sendBroadcast(intent)
    }

    fun dispatch(data: Map<String, String>?) {
        if (data != null) {
            Log.d(TAG, "Data size: " + data.size)
            for (entry in data.entries) {
                Log.d(TAG, entry.key + " : " + entry.value)
            }
            // The type decides both where the account number is read from and which branch below
            // runs.
            val notificationType = NotificationTypeParser.getType(data)
            // A payment status names its account under its own key.
            val accountNumber = if (notificationType === NotificationType.PAYMENT_STATUS)
                NotificationDataMapper.toPaymentStatusNotification(data).accountNumber
            else NotificationDataMapper.getAccountNumber(data)
            val sharedPreferences = this.context.getSharedPreferences("account_data", Context.MODE_PRIVATE)
            // The default empty string means no account is saved, and the check below treats that
            // as no match.
            val savedAccountNumber = sharedPreferences.getString("notification_number", "")
            // Only notifications for the saved account are handled, codes and review prompts always
            if (!TextUtils.isEmpty(savedAccountNumber) && savedAccountNumber.equals(accountNumber, true) || notificationType === NotificationType.CODE || notificationType === NotificationType.OPEN_REVIEWS) {

                // The condition above groups as (saved number set and equal ignoring case) or CODE
                // or OPEN_REVIEWS, so a saved "ab12" matches "AB12". A type that has no branch
                // here is dropped without any action.
                if (notificationType == NotificationType.CODE) {
                    broadcastData("push", data)
                } else if (notificationType == NotificationType.BALANCE) {
                    broadcastData("com.zallevex.notifications.BalanceNotificationsRetranslator", data)
                } else if (notificationType == NotificationType.SYSTEM) {
                    NotificationHelper.showNotification(this.context, data)
                } else if (notificationType == NotificationType.PAYMENT_STATUS) {
                    broadcastData("com.zallevex.notifications.paymentstatus", data)
                } else if (notificationType === NotificationType.NEW_MESSAGE) {
                    broadcastData("com.zallevex.notifications.NewMessageNotificationReceiver", data)
                } else if (notificationType === NotificationType.TICKET_UPDATE) {
                    broadcastData("com.zallevex.notifications.TicketUpdateNotificationReceiver", data)
                } else if (notificationType === NotificationType.OPEN_REVIEWS) {
                    broadcastData("com.zallevex.notifications.OpenReviewsNotificationReceiver", data)
                }
            }
        } else {
            Log.d(TAG, "Data is null")
        }
    }

    companion object {
        private val TAG = "NotificationService"
    }
}
