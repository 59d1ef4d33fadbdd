/*
 * Turns a push payload map into a system notification that opens the NotificationsRetranslator
 * broadcast receiver when tapped. showNotification sets up the channel and builder from the
 * payload's title, text and sound keys. It then asks isSessionExcluded whether this device's
 * session was excluded, and only if not does it attach extras from putNotificationExtras and post
 * the notification.
 */
package com.zallevex.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.zallevex.R;
import com.zallevex.api2.DataRepository;

import java.util.Map;

class NotificationHelper {

	/**
	 * Returns true only when the payload's exclude_session_id matches the end of the stored
	 * PHPSESSID cookie; any exception while reading or comparing the cookie counts as not
	 * excluded.
	 */
	private static boolean isSessionExcluded(Context context, Map<String, String> data) {
		try {
			if (data.containsKey("exclude_session_id")) {
				return DataRepository.from(context)
						.getCookie("PHPSESSID").endsWith(data.get("exclude_session_id"));
			}
		} catch (Exception ignored) {}
		return false;
	}

	/**
	 * Puts an integer type code and the mapped notification object into the intent for the
	 * receiver: BALANCE 0, SYSTEM 1, NEW_MESSAGE 2, TICKET_UPDATE 3. CODE and UNDEFINED add no
	 * extras, and any other type gets only code -1.
	 */
	private static void putNotificationExtras(Intent intent, Map<String, String> data) {
		if (data == null) return;

		switch (NotificationTypeParser.getType(data)) {
			case BALANCE:
				intent.putExtra("extra_notification_type", 0);
				intent.putExtra("extra_notification", NotificationDataMapper.toTransactionNotification(data));
				break;

			case SYSTEM:
				intent.putExtra("extra_notification_type", 1);
				intent.putExtra("extra_notification", NotificationDataMapper.toSystemNotification(data));
				break;

			case NEW_MESSAGE:
				intent.putExtra("extra_notification_type", 2);
				intent.putExtra("extra_notification", NotificationDataMapper.toNewMessageNotification(data));
				break;

			case TICKET_UPDATE:
				intent.putExtra("extra_notification_type", 3);
				intent.putExtra("extra_notification", NotificationDataMapper.toTicketUpdateNotification(data));
				break;

			case CODE:
				break;

			case UNDEFINED:
				// DO NOTHING
				break;

			default:
				intent.putExtra("extra_notification_type", -1);
		}
	}

	static void showNotification(Context context, Map<String, String> data) {
		NotificationManager notificationManager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// On Android O and later, a notification is shown only through a channel, and the
		// channel's own sound and lights settings apply there; creating an existing channel again
		// does not change it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel notificationChannel = new NotificationChannel(
					"notification_channel",
					"Notifications",
					NotificationManager.IMPORTANCE_DEFAULT
			);

			notificationChannel.setDescription("Channel");
			notificationChannel.enableLights(true);
			notificationChannel.enableVibration(true);
			notificationChannel.setSound(
					RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
					null
			);

			if (notificationManager != null) {
				notificationManager.createNotificationChannel(notificationChannel);
			}
		}

		// The channel id must be the same string used for the channel above, or the notification
		// has no channel on O and later.
		NotificationCompat.Builder notificationBuilder =
				new NotificationCompat.Builder(context, "notification_channel");

		notificationBuilder.setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
				R.mipmap.ic_notification : R.mipmap.ic_launcher);
		notificationBuilder.setAutoCancel(true);

		String title = data.get("notification_title");
		if (!TextUtils.isEmpty(title)) {
			notificationBuilder.setContentTitle(title);
		}

		String text = data.get("notification_text");
		if (!TextUtils.isEmpty(text)) {
			notificationBuilder.setContentText(text);
		}

		// The value "default" selects the system notification tone; any other non-empty value is
		// parsed as a sound URI.
		String sound = data.get("sound");
		if (!TextUtils.isEmpty(sound)) {
			Uri soundUri;
			if (sound.equals("default")) {
				soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			} else {
				soundUri = Uri.parse(sound);
			}
			if (soundUri != null) {
				notificationBuilder.setSound(soundUri);
			}
		}

		// When the session is excluded, the notification is built but never posted.
		if (!isSessionExcluded(context, data)) {
			Intent intent = new Intent("com.zallevex.notifications.NotificationsRetranslator").setClass(context, NotificationsRetranslator.class);
			putNotificationExtras(intent, data);

			// The request code comes from the clock, so calls in different milliseconds get
			// separate pending intents; otherwise FLAG_UPDATE_CURRENT would overwrite the extras
			// of an earlier notification that is still shown.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(
					context,
					(int) System.currentTimeMillis(),
					intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
			);
			notificationBuilder.setContentIntent(pendingIntent);

			// The id is also taken from the clock so each new notification is added rather than
			// replacing the last one.
			int id = (int) System.currentTimeMillis();
			if (notificationManager != null) {
				notificationManager.notify(id, notificationBuilder.build());
			}
		}
	}
}
