/*
 * Routes typed push notifications to dialogs, activity launches or storage, based on what the
 * ActivityTracker reports about resumed and paused activities. When the tracker reports
 * isRestricted, each entry point first fetches the signed-in account number asynchronously from
 * DataRepository and compares it with the notification's account. Balance and system notifications
 * that cannot be handled at once are saved through NotificationRepository. The resume listener
 * registered in the constructor replays them when an activity without the RuntimeTypeTagB
 * annotation resumes. Message and ticket notifications with no activity are saved through
 * NotificationStorage instead.
 */
package com.zallevex.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.zallevex.MainActivity;
import com.zallevex.ZallevexApplication;
import com.zallevex.R;
import com.zallevex.SplashActivity;
import com.zallevex.api2.DataRepository;
import com.zallevex.app.ActivityTracker;
import com.zallevex.login.AuthActivity;
import com.zallevex.metadata.RuntimeTypeTagB;
import com.zallevex.model.AccountInfo;
import com.zallevex.model.BalanceNotification;
import com.zallevex.model.NewMessageNotification;
import com.zallevex.model.SystemNotification;
import com.zallevex.model.TicketUpdateNotification;
import com.zallevex.util.AccountHelper;
import com.zallevex.util.LogoutHelper;
import com.zallevex.util.NotificationRepository;
import com.zallevex.util.NotificationStorage;
import com.zallevex.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Handles incoming push notifications and routes them based on app state.
 */
public class NotificationRouter {
    /**
     * Used for storage access and for starting activities outside any activity stack. Starts made
     * from it directly add FLAG_ACTIVITY_NEW_TASK for that reason.
     */
    private Context context;
    private ActivityTracker activityTracker;

    public NotificationRouter(Context context, ActivityTracker activityTracker) {
        this.context = context;
        this.activityTracker = activityTracker;
        // Registering here makes each activity resume call onActivityResumed. That call is what
        // later drains stored balance and system notifications.
        activityTracker.setListener(this::onActivityResumed);
    }

    // --- Public notification entry points (called from broadcast receivers) ---

    void onTransactionNotification(BalanceNotification notification) {
        // When restricted, routing waits for the account lookup. If the lookup errors or yields no
        // number, the callback never runs and the notification is neither shown nor saved.
        // Otherwise accountNumber is null, so no TransactionActivity match is possible and the
        // notification goes to storage and routeTransaction.
        if (activityTracker.isRestricted()) {
            fetchAccountNumber(accountNumber -> routeTransactionForAccount(notification, accountNumber));
        } else {
            routeTransactionNotification(notification, null);
        }
    }

    void onNewMessageNotification(NewMessageNotification notification) {
        if (activityTracker.isRestricted()) {
            Log.d("NotificationPath", "Auth Activity");
            // As with balances, a failed account lookup means this message is dropped with nothing
            // saved.
            fetchAccountNumber(accountNumber -> routeNewMessageWithAccount(notification, accountNumber));
        } else {
            Log.d("NotificationPath", "Not Auth Activity");
            routeNewMessage(notification);
        }
    }

    void onSystemNotification(SystemNotification notification) {
        // tryShowSystemNotification fails only when no activity is resumed. On that path the
        // notification is saved, and unless an activity resumed in the meantime, the app home is
        // opened so that a later resume can replay it.
        boolean shown = tryShowSystemNotification(notification);
        if (!shown) {
            NotificationRepository.saveSystemNotification(context, notification);
            if (!activityTracker.hasResumedActivity()) {
                openAppHome();
            }
        }
    }

    void onTicketUpdateNotification(TicketUpdateNotification notification) {
        // The same two-step pattern as messages, with ticket-specific matching and launches.
        if (activityTracker.isRestricted()) {
            Log.d("NotificationPath", "Auth Activity");
            fetchAccountNumber(accountNumber -> routeTicketWithAccount(notification, accountNumber));
        } else {
            Log.d("NotificationPath", "Not Auth Activity");
            routeTicketUpdate(notification);
        }
    }

    // --- Activity lifecycle callback ---

    private void onActivityResumed(Activity activity) {
        // Activities annotated with RuntimeTypeTagB never trigger replay. For any other activity,
        // pending work runs only if a stored balance or system notification exists.
        Class<?> activityClass = activity.getClass();
        RuntimeTypeTagB metaTag = activityClass.getAnnotation(RuntimeTypeTagB.class);
        if (metaTag == null) {
            if (NotificationRepository.hasBalanceNotifications(context)
                || NotificationRepository.hasSystemNotifications(context)) {
                processPendingOnStart();
            }
        }
    }

    // --- Private routing logic ---

    private void onConfirmLogin(String accountNumber, DialogInterface dialogInterface, int which) {
        // Dialog adapter: the dialog and button index are ignored, and only the account number is
        // passed on.
        promptLogin(accountNumber);
    }

    /**
     * An empty account number does nothing. When restricted, the current session is logged out
     * first and the auth redirect runs in the logout completion callback; otherwise it redirects
     * at once.
     */
    private void promptLogin(String accountNumber) {
        if (TextUtils.isEmpty(accountNumber)) {
            return;
        }
        if (activityTracker.isRestricted()) {
            LogoutHelper.logout(context, null, () -> retryLogin(accountNumber));
        } else {
            redirectToAuth(accountNumber);
        }
    }

    private void retryLogin(String accountNumber) {
        redirectToAuth(accountNumber);
    }

    /**
     * Persisting the known flag makes later routeTransaction calls and
     * getUnknownBalanceNotifications skip this notification.
     */
    private void markAsKnown(BalanceNotification notification) {
        notification.known = true;
        NotificationRepository.saveBalanceNotification(context, notification);
    }

    /**
     * Already-known notifications return at once. When deferral applies, the notification is
     * marked known only if the login dialog was actually shown, which needs a non-empty account
     * number and a resumed activity. Otherwise it stays unknown for a later replay. Without
     * deferral it is marked known with no UI.
     */
    private void routeTransaction(BalanceNotification notification) {
        if (notification.known) {
            return;
        }
        if (shouldDeferNotification(notification.accountNumber)) {
            boolean available = showBalanceLoginDialog(notification.accountNumber);
            if (available) {
                markAsKnown(notification);
            }
        } else {
            markAsKnown(notification);
        }
    }

    /**
     * With only a paused activity, that activity's class is relaunched with the message bundled.
     * With a resumed activity, AuthActivity is launched instead. With neither, the message is
     * saved through NotificationStorage and the app home is opened.
     */
    private void routeNewMessage(NewMessageNotification notification) {
        if (activityTracker.isPausedOnly()) {
            Activity activity = activityTracker.getPausedActivity();
            startNewMessageActivity(activity, activity.getClass(), notification);
            Log.d("NotificationPath", "Background Activity");
        } else if (activityTracker.hasResumedActivity() || activityTracker.isPausedOnly()) {
            startNewMessageActivity(context, AuthActivity.class, notification);
            Log.d("NotificationPath", "Foreground Activity");
        } else {
            Log.d("NotificationPath", "No Activity");
            NotificationStorage storage = new NotificationStorage(context);
            storage.saveMessageNotification(notification);
            openAppHome();
        }
    }

    /**
     * The same three cases as routeNewMessage, using ticket storage and the ticket launch extras.
     */
    private void routeTicketUpdate(TicketUpdateNotification notification) {
        if (activityTracker.isPausedOnly()) {
            Activity activity = activityTracker.getPausedActivity();
            startTicketUpdateActivity(activity, activity.getClass(), notification);
            Log.d("NotificationPath", "Background Activity");
        } else if (activityTracker.hasResumedActivity() || activityTracker.isPausedOnly()) {
            startTicketUpdateActivity(context, AuthActivity.class, notification);
            Log.d("NotificationPath", "Foreground Activity");
        } else {
            Log.d("NotificationPath", "No Activity");
            NotificationStorage storage = new NotificationStorage(context);
            storage.saveTicketNotification(notification);
            openAppHome();
        }
    }

    /**
     * Replays every stored balance notification not yet marked known, with a null account number.
     * None can open TransactionActivity, so each goes through routeTransaction.
     */
    private void processPendingTransactions() {
        List<BalanceNotification> pending = NotificationRepository.getUnknownBalanceNotifications(context);
        processTransactions(pending, null);
    }

    // --- Dialog and navigation ---

    private boolean showBalanceLoginDialog(String accountNumber) {
        if (TextUtils.isEmpty(accountNumber)) {
            return false;
        }
        Activity activity = activityTracker.getResumedActivity();
        if (activity == null) {
            return false;
        }
        String title = activity.getString(R.string.dialog_balance_notification_login_title, accountNumber);
        String message = activity.getString(R.string.dialog_balance_notification_login_message, accountNumber);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setIcon(R.mipmap.ic_launcher);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(R.string.yes, (dialogInterface, which) -> onConfirmLogin(accountNumber, dialogInterface, which));
        dialogBuilder.setNegativeButton(R.string.no, null);
        dialogBuilder.show();
        return true;
    }

    /**
     * When only a paused activity exists, its own class is started again in a new task; otherwise
     * SplashActivity is started.
     */
    private void openAppHome() {
        if (activityTracker.isPausedOnly()) {
            Activity activity = activityTracker.getPausedActivity();
            Class activityClass = activity.getClass();
            startActivityInNewTask(activity, activityClass);
        } else {
            startActivityInNewTask(context, SplashActivity.class);
        }
    }

    /**
     * Starts from the application context, which needs FLAG_ACTIVITY_NEW_TASK whatever kind of
     * context was passed in.
     */
    private void startActivityInNewTask(Context from, Class destination) {
        Intent intent = new Intent(from, destination);
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        intent.addFlags(flags);
        Context appContext = from.getApplicationContext();
        appContext.startActivity(intent);
    }

    /**
     * The notification sits inside a Bundle stored under the same key as the extra itself, so the
     * target must read the bundle first and then the parcelable inside it. The action string marks
     * this kind of launch.
     */
    private void startNewMessageActivity(Context from, Class withActivity, NewMessageNotification notification) {
        Intent intent = new Intent(from, withActivity);
        Bundle bundle = new Bundle();
        bundle.putParcelable("new_message_notification_message", notification);
        intent.putExtra("new_message_notification_message", bundle);
        intent.setAction("new_message_notification_message_action");
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        intent.addFlags(flags);
        Context appContext = from.getApplicationContext();
        appContext.startActivity(intent);
    }

    /**
     * Same layout as startNewMessageActivity, with the ticket key and action.
     */
    private void startTicketUpdateActivity(Context from, Class withActivity, TicketUpdateNotification notification) {
        Intent intent = new Intent(from, withActivity);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ticket_notification_message", notification);
        intent.putExtra("ticket_notification_message", bundle);
        intent.setAction("ticket_notification_message_action");
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        intent.addFlags(flags);
        Context appContext = from.getApplicationContext();
        appContext.startActivity(intent);
    }

    // --- Account matching and processing ---

    private void routeTransactionNotification(BalanceNotification notification, String accountNumber) {
        if (!openTransactionIfMatch(notification, accountNumber)) {
            NotificationRepository.saveBalanceNotification(context, notification);
            if (activityTracker.hasResumedActivity()) {
                routeTransaction(notification);
            } else {
                openAppHome();
            }
        }
    }

    /**
     * A matching account opens MainActivity. Otherwise a resumed activity gets the login dialog
     * when deferral applies, and with no resumed activity the message falls through to
     * routeNewMessage.
     */
    private void routeNewMessageForAccount(NewMessageNotification notification, String accountNumber) {
        if (!openMessageIfMatch(notification, accountNumber)) {
            if (activityTracker.hasResumedActivity()) {
                notifyNewMessageWithDialog(notification);
            } else {
                routeNewMessage(notification);
            }
        }
    }

    /**
     * Ticket counterpart of routeNewMessageForAccount, with the same three outcomes.
     */
    private void routeTicketUpdateForAccount(TicketUpdateNotification notification, String accountNumber) {
        if (!openTicketIfMatch(notification, accountNumber)) {
            if (activityTracker.hasResumedActivity()) {
                notifyTicketUpdateWithDialog(notification);
            } else {
                routeTicketUpdate(notification);
            }
        }
    }

    /**
     * These three thin wrappers serve as the lambda targets for fetchAccountNumber in the
     * restricted entry points.
     */
    private void routeTransactionForAccount(BalanceNotification notification, String accountNumber) {
        routeTransactionNotification(notification, accountNumber);
    }

    private void routeNewMessageWithAccount(NewMessageNotification notification, String accountNumber) {
        routeNewMessageForAccount(notification, accountNumber);
    }

    private void routeTicketWithAccount(TicketUpdateNotification notification, String accountNumber) {
        routeTicketUpdateForAccount(notification, accountNumber);
    }

    /**
     * Returns true as soon as the dialog is handed to the resumed activity. Callers treat true as
     * delivered, so they skip saving or delete the stored copy.
     */
    private boolean tryShowSystemNotification(SystemNotification notification) {
        if (!activityTracker.hasResumedActivity()) {
            return false;
        }
        Activity activity = activityTracker.getResumedActivity();
        SystemNotificationDialog.showNotificationDialog(activity, notification.title, notification.text, notification.detailsUrl);
        return true;
    }

    /**
     * Removes the stored account through AccountHelper before starting AuthActivity. CLEAR_TASK
     * drops any existing back stack.
     */
    private void redirectToAuth(String accountNumber) {
        AccountHelper.removeAccount(context, accountNumber);
        Intent intent = new Intent(context, AuthActivity.class);
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * Calls back only with a non-empty account number. An error, a null response, a null result or
     * an empty number ends silently, so the caller's continuation never runs. How often the
     * callback fires depends on subscribeAccountInfo.
     */
    private void fetchAccountNumber(ResultCallback<String> callback) {
        DataRepository repository = DataRepository.from(context);
        repository.subscribeAccountInfo((errorResponse, accountInfo, errorEnum) -> {
            if (errorResponse != null) {
                return;
            }
            if (accountInfo == null) {
                return;
            }
            if (accountInfo.result == null) {
                return;
            }
            if (TextUtils.isEmpty(accountInfo.result.accountNumber)) {
                return;
            }

            callback.onResult(accountInfo.result.accountNumber);
        });
    }

    /**
     * Requires isResumedRestricted, then an exact match of a non-empty account number. Example:
     * "A1" against the notification's "A1" starts TransactionActivity with the transaction id and
     * returns true; "A1" against "A2", an empty number or a null number returns false.
     */
    private boolean openTransactionIfMatch(BalanceNotification notification, String accountNumber) {
        boolean isResumedRestricted = activityTracker.isResumedRestricted();
        if (!isResumedRestricted) {
            return false;
        }
        if (!TextUtils.isEmpty(accountNumber) && accountNumber.equals(notification.accountNumber)) {
            Intent intent = new Intent(context, TransactionActivity.class);
            intent.setAction("action_transaction");
            intent.putExtra("transaction_id", notification.transactionId);
            int flags = Intent.FLAG_ACTIVITY_NEW_TASK;
            intent.addFlags(flags);
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Matched notifications are deleted from storage once opened. The rest go through
     * routeTransaction, which may mark them known.
     */
    private void processTransactions(List<BalanceNotification> notifications, String accountNumber) {
        for (BalanceNotification notification : notifications) {
            if (openTransactionIfMatch(notification, accountNumber)) {
                NotificationRepository.deleteBalanceNotification(context, notification);
            } else {
                routeTransaction(notification);
            }
        }
    }

    /**
     * Unlike the transaction check, this skips the tracker test: any non-empty exact match opens
     * MainActivity and replaces the current task because of CLEAR_TASK.
     */
    private boolean openMessageIfMatch(NewMessageNotification notification, String accountNumber) {
        if (!TextUtils.isEmpty(accountNumber) && accountNumber.equals(notification.accountNumber)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setAction("action_new_message");
            intent.putExtra("new_message_id", notification.id);
            int flags = Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            intent.addFlags(flags);
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same matching and flags as openMessageIfMatch, with the ticket action and id extra.
     */
    private boolean openTicketIfMatch(TicketUpdateNotification notification, String accountNumber) {
        if (!TextUtils.isEmpty(accountNumber) && accountNumber.equals(notification.accountNumber)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setAction("action_ticket_update");
            intent.putExtra("ticket_update_id", notification.id);
            int flags = Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            intent.addFlags(flags);
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Merges all stored notifications for the account with its unknown ones, adding an unknown
     * item only when no entry in the first list has the same transaction id. Null ids count as
     * equal under Objects.equals. Example: stored ids [T1, T2] and unknown [T2, T3] give [T1, T2,
     * T3].
     */
    private void processAccountNotifications(String accountNumber) {
        List<BalanceNotification> notifications = NotificationRepository.getBalanceNotificationsByAccount(context, accountNumber);
        List<BalanceNotification> unknown = NotificationRepository.getUnknownBalanceNotificationsByAccount(context, accountNumber);
        List<BalanceNotification> balance = new ArrayList<>();
        balance.addAll(notifications);
        for (BalanceNotification item : unknown) {
            if (!containsTransaction(notifications, item)) {
                balance.add(item);
            }
        }

        processTransactions(balance, accountNumber);
    }

    private boolean containsTransaction(List<BalanceNotification> list, BalanceNotification notification) {
        for (BalanceNotification item : list) {
            if (Objects.equals(item.transactionId, notification.transactionId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * When isResumedRestricted, the session is validated first and pending items are handled only
     * if it is authorized. Otherwise, with a resumed activity, stored system notifications are
     * shown and unknown balance ones replayed without an account number. With neither, nothing
     * happens.
     */
    private void processPendingOnStart() {
        boolean isResumedRestricted = activityTracker.isResumedRestricted();
        if (isResumedRestricted) {
            ZallevexApplication app = (ZallevexApplication) context.getApplicationContext();
            app.validateSession(authorized -> handleAuthorized(authorized));
        } else if (activityTracker.hasResumedActivity()) {
            showPendingPayments();
            processPendingTransactions();
        }
    }

    /**
     * Each stored system notification that is shown is deleted; any that cannot be shown stay
     * stored for a later resume.
     */
    private void showPendingPayments() {
        List<SystemNotification> pendingPayments = NotificationRepository.getSystemNotifications(context);
        for (SystemNotification payment : pendingPayments) {
            boolean shown = tryShowSystemNotification(payment);
            if (shown) {
                NotificationRepository.deleteSystemNotification(context, payment);
            }
        }
    }

    /**
     * A false result stops here. Otherwise it shows stored system notifications, then fetches the
     * account number so that the account's balance notifications can match and open
     * TransactionActivity.
     */
    private void handleAuthorized(Boolean authorized) {
        if (authorized == false) {
            return;
        }
        showPendingPayments();
        fetchAccountNumber(accountNumber -> processAccountNotifications(accountNumber));
    }

    /**
     * Reuses the balance login dialog and ignores whether it was shown. When no deferral is
     * needed, nothing happens.
     */
    private void notifyNewMessageWithDialog(NewMessageNotification notification) {
        if (shouldDeferNotification(notification.accountNumber)) {
            showBalanceLoginDialog(notification.accountNumber);
        }
    }

    private void notifyTicketUpdateWithDialog(TicketUpdateNotification notification) {
        if (shouldDeferNotification(notification.accountNumber)) {
            showBalanceLoginDialog(notification.accountNumber);
        }
    }

    /**
     * Defers whenever the resumed activity is not AuthActivity, which includes no resumed
     * activity, since null is not an instance. On AuthActivity there is no deferral for the
     * current account; otherwise it defers unless the auth screen is already logging in that
     * account.
     */
    private boolean shouldDeferNotification(String accountNumber) {
        if (!(activityTracker.getResumedActivity() instanceof AuthActivity)) {
            return true;
        }
        if (AccountHelper.isCurrentAccount(context, accountNumber)) {
            return false;
        }
        return !isAuthShowingAccount(accountNumber);
    }

    /**
     * Returns false for any resumed activity other than AuthActivity; otherwise it asks
     * AuthActivity whether its login is for this account.
     */
    private boolean isAuthShowingAccount(String accountNumber) {
        Activity activity = activityTracker.getResumedActivity();
        if (!(activity instanceof AuthActivity)) {
            return false;
        }
        AuthActivity authActivity = (AuthActivity) activity;
        return authActivity.isAuthAccountLogin(accountNumber);
    }
}
