package com.zallevex;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.zallevex.api.ApiException;
import com.zallevex.api.ApiMarker;
import com.zallevex.api.NetworkMonitor;
import com.zallevex.api.ZallevexApi;
import com.zallevex.api2.DataRepository;
import com.zallevex.app.ActivityTracker;
import com.zallevex.data.network.CardApiFactory;
import com.zallevex.data.network.ZallevexApiFactory;
import com.zallevex.database.DatabaseManager;
import com.zallevex.login.AuthActivity;
import com.zallevex.logging.TrackingManager;
import com.zallevex.model.OverviewResponse;
import com.zallevex.model.ResponseBase;
import com.zallevex.model.ValidateSessionResponse;
import com.zallevex.notifications.BalanceNotificationReceiver;
import com.zallevex.notifications.NewMessageNotificationReceiver;
import com.zallevex.notifications.NotificationDispatchReceiver;
import com.zallevex.notifications.NotificationRouter;
import com.zallevex.notifications.OpenReviewsReceiver;
import com.zallevex.notifications.PaymentStatusNotificationReceiver;
import com.zallevex.notifications.TicketUpdateNotificationReceiver;
import com.zallevex.util.LocaleManager;
import com.zallevex.util.LocaleUtils;
import com.zallevex.util.ResultCallback;
import com.zallevex.util.SessionTimer;

import okhttp3.Response;

import java.util.List;
import java.util.Locale;

/**
 * Объект приложения
 */

public class ZallevexApplication extends androidx.multidex.MultiDexApplication {

    /**
     * Tracks started, resumed and paused activities; the notification receivers below share this
     * one instance.
     */
    private final ActivityTracker activityStack = new ActivityTracker();
    private final NotificationRouter logoutAlarm = new NotificationRouter(ZallevexApplication.this, ZallevexApplication.this.activityStack);
    private final NotificationDispatchReceiver sessionTimer = new NotificationDispatchReceiver(this.logoutAlarm);
    private final BalanceNotificationReceiver foregroundNotifier = new BalanceNotificationReceiver(this.activityStack);
    private final PaymentStatusNotificationReceiver paymentStatusReceiver = new PaymentStatusNotificationReceiver();
    private final NewMessageNotificationReceiver newMessageReceiver = new NewMessageNotificationReceiver(this.activityStack);
    private final TicketUpdateNotificationReceiver ticketUpdateReceiver = new TicketUpdateNotificationReceiver(this.activityStack);
    private final OpenReviewsReceiver updateNotifier = new OpenReviewsReceiver(this.activityStack);
    private PendingIntent logoutIntent;
    private AlarmManager alarmManager;
    private boolean loggedOut;
    private boolean logoutScheduled;
    private SessionTimer autoLogoutManager;
    private DatabaseManager storage;
    private boolean sessionActive = true;
    private final LocaleManager localeManager = new LocaleManager();
    private DataRepository apiClient;
    private NetworkMonitor networkMonitor;

    /**
     * Handles every response from the API built in onCreate. Only a "session_expired" error code
     * returns early; other errors still go through cookie and session handling.
     */
    private void handleApiError(Throwable paramThrowable, Object paramObject, Response paramb) {
        if (paramThrowable instanceof ApiException) {
            String str = ((ApiException) paramThrowable).getCode();
            if (str != null) {
                switch (str) {
                    case "session_expired":
                        // Opens the login screen only while the session is active, not logged out,
                        // and the activity tracker reports isRestricted.
                        if ((this.sessionActive) && (!this.loggedOut) && (this.activityStack
                                .isRestricted())) {
                            Intent intent = new Intent(this, AuthActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // Failures to start the activity from the application context are
                            // printed and otherwise ignored.
                            try {
                                startActivity(intent);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        return;
                    default:
                }
            }
        }
        // Copies each Set-Cookie header into the API client. For example, "sid=abc; Path=/" is cut
        // at ';' to "sid=abc" and stored as name "sid", value "abc".
        if (paramb != null) {
            List<String> strings = paramb.headers("Set-Cookie");
            if (!strings.isEmpty()) {
                for (String str1 : strings) {
                    int i = str1.indexOf(';');
                    if (i != -1) {
                        str1 = str1.substring(0, i);
                    }
                    // The split uses the first '=', so "a=b=c" gives name "a" and value "b=c". A
                    // header with no '=' is skipped.
                    if ((i = str1.indexOf('=')) != -1)
                        this.apiClient.setCookie(str1.substring(0, i), str1.substring(i + 1));
                }
            }
        }
        if ((paramObject instanceof ResponseBase)) {
            Long localLong = ((ResponseBase) paramObject).sessionExpiration;
            // An overview response also saves the account number in the "user" preferences.
            if ((paramObject instanceof OverviewResponse)) {
                String str = ((OverviewResponse) paramObject).result.accountNumber;
                SharedPreferences.Editor localEditor = getSharedPreferences("user", MODE_PRIVATE).edit();
                localEditor.putString("account_number", str);
                localEditor.apply();
            }
            // A response carrying a session expiration restarts the auto-logout countdown with it
            // and clears loggedOut. Without one, the timer is left as it was.
            if (localLong != null) {
                this.autoLogoutManager.setExpiryIn(localLong);
                this.loggedOut = false;
            }
        }
    }

    public DataRepository getApiClient() {
        return this.apiClient;
    }

    public DatabaseManager getStorage() {
        return this.storage;
    }

    public LocaleManager getLocaleManager() {
        return this.localeManager;
    }

    public NetworkMonitor getNetworkMonitor() {
        return this.networkMonitor;
    }

    public void trackEvent(Activity actvity, int category, int action, String label) {
        TrackingManager.INSTANCE.trackEvent(actvity, category, action, label);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the resumed activity is recreated, and only when the locale manager reports that
        // the locale changed.
        Locale loc = LocaleUtils.getLocale(newConfig);
        if (this.localeManager.onSystemLocaleChanged(loc)) {
            Activity curActivity = this.activityStack.getResumedActivity();
            if (curActivity != null) {
                curActivity.recreate();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TrackingManager.INSTANCE.initialize(getApplicationContext());
        Locale loc = LocaleUtils.getLocale(this.getResources().getConfiguration());

        this.localeManager.init(this, loc);
        ZallevexApiFactory apiFactory = new ZallevexApiFactory(this);
        // handleApiError reads apiClient and autoLogoutManager, so both must be assigned in this
        // method before any request is made.
        apiFactory.addCallback(this::handleApiError);
        ZallevexApi zallevexApi = apiFactory.buildApi();

        ApiMarker cardApi = new CardApiFactory(this).createCardApi();
        this.apiClient = new DataRepository(this, zallevexApi, cardApi);
        this.autoLogoutManager = new SessionTimer(this);
        this.autoLogoutManager.start();
        this.storage = new DatabaseManager();
        this.storage.open(this);
        this.networkMonitor = new NetworkMonitor(this);
        this.networkMonitor.register(this);
        this.sessionTimer.register(this);
        this.ticketUpdateReceiver.register(this);
        this.foregroundNotifier.register(this);
        this.newMessageReceiver.register(this);
        this.paymentStatusReceiver.register(this);
        this.updateNotifier.register(this);
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    @Override
    public void onTerminate() {
        // Listeners are told the network is lost before the receiver is unregistered.
        this.networkMonitor.unregister(this);
        this.autoLogoutManager.stop();
        this.storage.close();
        super.onTerminate();
    }

    public void setSessionActive(boolean sessionActive) {
        this.sessionActive = sessionActive;
    }

    /**
     * Reports true only if the auth check succeeds or the session is support-only. Errors, missing
     * results and null flags all report false.
     */
    public void validateSession(ResultCallback<Boolean> paramd) {
        DataRepository.from(this).getZallevexApi().checkAuth().setCallback((paramThrowable, paramObject, paramb)
                -> onSessionValidated(paramd, paramThrowable, paramObject, paramb));
    }

    private void onSessionValidated(ResultCallback<Boolean> paramd, Throwable paramThrowable, ValidateSessionResponse paramObject, Response paramb) {
        boolean result = false;
        if ((paramThrowable == null) && (paramObject != null) && (paramObject.result != null)) {
            boolean bool1 = (paramObject.result.success != null) && (paramObject.result.success.booleanValue());
            boolean bool2 = (paramObject.result.supportOnly != null) && (paramObject.result.supportOnly.booleanValue());
            if (bool1 || bool2) {
                result = true;
            }
        }

        paramd.onResult(result);
    }

    private class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity paramActivity, Bundle paramBundle) {
            try {
                // If setting the orientation fails, the error is printed so that screen tracking
                // still runs.
                paramActivity.setRequestedOrientation(1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            TrackingManager.INSTANCE.trackScreen(paramActivity.getClass().getSimpleName());
        }

        @Override
        public void onActivityDestroyed(Activity paramActivity) {
            ZallevexApplication.this.activityStack.clearPausedActivity(paramActivity);
        }

        @Override
        public void onActivityPaused(Activity paramActivity) {
            ZallevexApplication.this.activityStack.onActivityPaused(paramActivity);
        }

        @Override
        public void onActivityResumed(Activity paramActivity) {
            // A non-null alarmManager marks a scheduled logout. Bringing an activity to the
            // foreground cancels both the alarm and its intent, and clearing the field stops a
            // second cancel.
            if (ZallevexApplication.this.alarmManager != null) {
                Log.d("Logout", "CancelExecution");
                logoutIntent.cancel();
                alarmManager.cancel(logoutIntent);
                alarmManager = null;
                logoutScheduled = false;
            }
            ZallevexApplication.this.activityStack.onActivityResumed(paramActivity);
            Log.d("Lifecycle", "Activity is: " + paramActivity.getLocalClassName());
        }

        @Override
        public void onActivitySaveInstanceState(Activity paramActivity, Bundle paramBundle) {
        }

        @Override
        public void onActivityStarted(Activity paramActivity) {
            ZallevexApplication.this.activityStack.onActivityStarted(paramActivity);
            // Only the change from zero to one started activity turns the session timer on.
            // Switching between activities of the app leaves it running.
            if (ZallevexApplication.this.activityStack.getStartedCount() == 1) {
                ZallevexApplication.this.autoLogoutManager.setActive(true);
            }
        }

        @Override
        public void onActivityStopped(Activity paramActivity) {
            ZallevexApplication.this.activityStack.onActivityStopped(paramActivity);
            // The timer turns off only when the last started activity stops.
            if (ZallevexApplication.this.activityStack.getStartedCount() == 0) {
                ZallevexApplication.this.autoLogoutManager.setActive(false);

            }
        }
    }
}
