/*
 * Shows a modal alert for a system notification with an OK button and the given message. The title
 * falls back to a default string when empty. A details button is added only when a URL is given,
 * and it opens that URL in a browser.
 */
package com.zallevex.notifications;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zallevex.R;
import com.zallevex.util.BrowserUtils;

class SystemNotificationDialog {

	/**
	 * Shows a short toast instead of crashing when no app can handle the URL.
	 */
	private static void openUrl(Context context, String url) {
		try {
			BrowserUtils.openUrl(context, url);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, R.string.cannot_open_web_page, Toast.LENGTH_SHORT).show();
		}
	}

	static void showNotificationDialog(Activity activity, String title, String message, String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(R.mipmap.ic_launcher);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss());

		// Back presses and outside touches do not close the dialog, so only its buttons dismiss
		// it.
		builder.setCancelable(false);

		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		} else {
			builder.setTitle(R.string.dialog_system_notification_default_title);
		}

		if (!TextUtils.isEmpty(url)) {
			builder.setNegativeButton(R.string.dialog_system_notification_button_title_details,
					(dialog, which) -> {
						openUrl(activity, url);
						dialog.dismiss();
					}
			);
		}

		builder.create().show();
	}
}
