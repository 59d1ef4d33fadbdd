/*
 * Base activity that applies the saved app locale and turns ticket-update and new-message
 * notifications into a dialog offering to open that account. An intent from onNewIntent or
 * onResume goes through handleIntent to the two notification handlers. The handlers use
 * shouldHandleAccount to choose between showing the dialog and, inside AuthActivity, dropping the
 * account. Yes on the dialog leads through openAccountScreen, sometimes after a logout callback,
 * to openAuthScreen. No clears the notifications kept in notificationStorage. Network listeners
 * live only from registration until the next pause, and a locale change seen on resume restarts
 * the activity.
 */
package com.zallevex.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zallevex.R;
import com.zallevex.SplashActivity;
import com.zallevex.api.NetworkListener;
import com.zallevex.api.NetworkListenerRegistry;
import com.zallevex.login.AuthActivity;
import com.zallevex.metadata.RuntimeTypeTagA;
import com.zallevex.model.NewMessageNotification;
import com.zallevex.model.TicketUpdateNotification;
import com.zallevex.util.AccountHelper;
import com.zallevex.util.LocaleManager;
import com.zallevex.util.LocaleUtils;
import com.zallevex.util.LogoutHelper;
import com.zallevex.util.NotificationStorage;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class BaseActivity extends AppCompatActivity implements NetworkListenerRegistry {
	private Locale currentLocale;
	/**
	 * Registered through addListener; onPause reports a lost network to each listener and then
	 * empties the list, so listeners must register again after every resume.
	 */
	private List<NetworkListener> listeners = new LinkedList<>();
	/**
	 * Keeps the last ticket and message notifications so onResume can replay them; the handlers
	 * save into it and the dialog's No button clears both.
	 */
	private NotificationStorage notificationStorage = new NotificationStorage(this);

	/**
	 * Обработать intent в соответствии с action
	 */
	private void handleIntent(Intent intent) {
		if (intent != null && intent.getAction() != null) {
			if (intent.getAction().equals("ticket_notification_message_action")) {
				// Precondition: an intent with this action carries the bundle extra, because
				// bundle is dereferenced without a null check.
				Bundle bundle = intent.getBundleExtra("ticket_notification_message");
				TicketUpdateNotification message = bundle.getParcelable("ticket_notification_message");
				intent.setAction(null);
				handleTicketNotification(message);
			} else if (intent.getAction().equals("new_message_notification_message_action")) {
				Bundle bundle = intent.getBundleExtra("new_message_notification_message");
				NewMessageNotification message = bundle.getParcelable("new_message_notification_message");
				intent.setAction(null);
				handleNewMessageNotification(message);
			}
		}
	}

	/**
	 * Обработка уведомления о новом сообщении
	 */
	private void handleNewMessageNotification(NewMessageNotification message) {
		// Outside AuthActivity this branch is always taken; the dialog is shown and the
		// notification stays stored until the user answers.
		if (this.shouldHandleAccount(message.accountNumber)) {
			notificationStorage.saveMessageNotification(message);
			this.showBalanceDialog(message.accountNumber);
		} else if (this instanceof AuthActivity) {
			if (TextUtils.isEmpty(message.accountNumber)) return;
			notificationStorage.saveMessageNotification(message);
			AccountHelper.removeAccount(this, message.accountNumber);
		}
	}

	/**
	 * Обработка уведомления об обновлении заявки
	 */
	private void handleTicketNotification(TicketUpdateNotification message) {
		// Same decision as handleNewMessageNotification, but the ticket slot of
		// notificationStorage is used.
		if (this.shouldHandleAccount(message.accountNumber)) {
			notificationStorage.saveTicketNotification(message);
			this.showBalanceDialog(message.accountNumber);
		} else if (this instanceof AuthActivity) {
			if (TextUtils.isEmpty(message.accountNumber)) return;
			notificationStorage.saveTicketNotification(message);
			AccountHelper.removeAccount(this, message.accountNumber);
		}
	}

	/**
	 * Returns false and shows nothing for an empty account; both dialog strings format the account
	 * number into their text.
	 */
	private boolean showBalanceDialog(String accountNumber) {
		if (TextUtils.isEmpty(accountNumber)) return false;

		String title = getString(R.string.dialog_balance_notification_login_title, accountNumber);
		String message = getString(R.string.dialog_balance_notification_login_message, accountNumber);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setIcon(R.mipmap.ic_launcher);

		builder.setTitle(title);
		builder.setMessage(message);

		// Yes carries the account number on to openAccountScreen, while No ignores it and clears
		// both stored notifications so they do not replay on the next resume.
		builder.setPositiveButton(R.string.yes, (dialog, which) -> this.onBalanceDialogYes(accountNumber, dialog, which));
		builder.setNegativeButton(R.string.no, (dialog, which) -> this.onBalanceDialogNo(dialog, which));

		builder.show();

		return true;
	}

	/**
	 * Example: in any other activity the result is true; in AuthActivity it is false for the
	 * current account, and otherwise true unless isAuthAccountLogin knows the login.
	 */
	private boolean shouldHandleAccount(String email) {
		if (!(this instanceof AuthActivity)) return true;
		if (AccountHelper.isCurrentAccount(this, email)) return false;
		return !checkAccountInAuth(email);
	}

	private boolean checkAccountInAuth(String emailOrLogin) {
		if (!(this instanceof AuthActivity)) return false;
		return ((AuthActivity) this).isAuthAccountLogin(emailOrLogin);
	}

	private void onBalanceDialogNo(DialogInterface dialog, int which) {
		notificationStorage.clearMessageNotification();
		notificationStorage.clearTicketNotification();
	}

	private void onBalanceDialogYes(String email, DialogInterface dialog, int which) {
		openAccountScreen(email);
	}


	private void openAccountScreen(String email) {
		// An empty account is ignored, so the Yes button then does nothing.
		if (TextUtils.isEmpty(email)) return;

		// Activities marked with RuntimeTypeTagA log the session out first. The auth screen opens
		// only in the logout callback.
		if (getClass().getAnnotation(RuntimeTypeTagA.class) != null) {
			LogoutHelper.logout(this, null, () -> {
				openAuthScreenAfterCheck(email);
			});
		} else {
			openAuthScreen(email);
		}
	}

	/**
	 * Открытие окна авторизации
	 */
	private void openAuthScreenAfterCheck(String email) {
		openAuthScreen(email);
	}

	/**
	 * The account is removed before launch; NEW_TASK with CLEAR_TASK discards the existing task so
	 * the auth screen becomes its only activity.
	 */
	private void openAuthScreen(String email) {
		AccountHelper.removeAccount(this, email);
		Intent intent = new Intent(this, AuthActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	@Override
	protected void attachBaseContext(Context base) {
		// The locale must be applied before super so that resources of this activity resolve in
		// the chosen language; a null locale keeps the system context.
		Locale language = LocaleManager.getInstance(base).getLocale();
		if (language != null) {
			super.attachBaseContext(LocaleUtils.applyLocale(base, language));
		} else {
			super.attachBaseContext(base);
		}
	}


	@Override
	public void addListener(NetworkListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListener(NetworkListener listener) {
		listeners.remove(listener);
	}



	/*
	 * Life cycle
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.d("ActivityStatus", "OnNewIntent");
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Every listener hears about the loss before the list is emptied, so none stays registered
		// across a pause.
		for (NetworkListener listener : listeners) {
			listener.onNetworkLost();
		}
		listeners.clear();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("ActivityStatus", "BaseActivity: " + toString());

		// The launching intent is handled on every resume. handleIntent clears the two
		// notification actions, so the same notification is handled once.
		Intent intent = getIntent();
		if (intent != null) {
			handleIntent(intent);
		}

		// Обработка сохранённых уведомлений
		if (getClass().getAnnotation(RuntimeTypeTagA.class) == null && !(this instanceof SplashActivity)) {
			if (notificationStorage.hasUnreadTicket()) {
				handleTicketNotification(notificationStorage.loadTicketNotification());
			} else if (notificationStorage.hasUnreadMessage()) {
				handleNewMessageNotification(notificationStorage.loadMessageNotification());
			}
		}

		// The first resume only records the locale. If a later resume finds a different one, for
		// example the field holds en and the manager returns ru, the activity finishes and
		// restarts with its own intent so attachBaseContext applies the new locale.
		Locale activityLang = LocaleManager.getInstance(this).getLocale();

		if (currentLocale == null) {
			currentLocale = activityLang;
		} else if (!currentLocale.equals(activityLang)) {
			currentLocale = activityLang;
			Intent requiredIntent = getIntent();
			finish();
			startActivity(requiredIntent);
		}
	}
}
