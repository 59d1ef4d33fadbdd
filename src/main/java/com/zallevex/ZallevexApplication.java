/*
 * Sets up the application-wide services in onCreate: the API client, with handleApiResponse
 * registered as its response callback, the data repository, session timer, database, network
 * monitor, notification receivers and activity lifecycle callbacks. handleApiResponse opens
 * AuthActivity on a session_expired error when the conditions allow it. Otherwise it copies
 * Set-Cookie name/value pairs into the repository, saves the account number from overview
 * responses, and pushes any session expiration into the timer. The lifecycle tracker feeds
 * activityTracker and switches the session timer on when the first activity starts and off when
 * the last one stops.
 */
package com.zallevex;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
     * Declared in the manifest with signature protection. Below API 33 the app's own receivers
     * are registered with it, so only this app's broadcasts reach them, as RECEIVER_NOT_EXPORTED
     * does from API 33.
     */
    public static final String NOT_EXPORTED_RECEIVER_PERMISSION = "com.zallevex.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";


    /**
     * Field initializers run in declaration order, so this tracker must be declared above every
     * field that passes this.activityTracker to a constructor, or those would receive null.
     */
    private final ActivityTracker activityTracker = new ActivityTracker();
    /**
     * The router gets the application and the shared tracker, and the dispatch receiver on the
     * next line is built around this router.
     */
    private final NotificationRouter notificationRouter = new NotificationRouter(ZallevexApplication.this, ZallevexApplication.this.activityTracker);
    private final NotificationDispatchReceiver notificationDispatchReceiver = new NotificationDispatchReceiver(this.notificationRouter);
    private final BalanceNotificationReceiver balanceNotificationReceiver = new BalanceNotificationReceiver(this.activityTracker);
    private final PaymentStatusNotificationReceiver paymentStatusReceiver = new PaymentStatusNotificationReceiver();
    private final NewMessageNotificationReceiver newMessageReceiver = new NewMessageNotificationReceiver(this.activityTracker);
    private final TicketUpdateNotificationReceiver ticketUpdateReceiver = new TicketUpdateNotificationReceiver(this.activityTracker);
    private final OpenReviewsReceiver openReviewsReceiver = new OpenReviewsReceiver(this.activityTracker);
    /**
     * Together with alarmManager, describes a pending logout alarm; onActivityResumed cancels both
     * and clears alarmManager when it is non-null.
     */
    private PendingIntent logoutIntent;
    private AlarmManager alarmManager;
    /**
     * While true, a session_expired error does not open AuthActivity; any response carrying a
     * session expiration resets it to false.
     */
    private boolean loggedOut;
    private boolean logoutScheduled;
    private SessionTimer sessionTimer;
    private DatabaseManager storage;
    /**
     * Starts true and is changed only through setSessionActive; when false, session_expired errors
     * are consumed without opening AuthActivity.
     */
    private boolean sessionActive = true;
    private final LocaleManager localeManager = new LocaleManager();
    private DataRepository apiClient;
    private NetworkMonitor networkMonitor;

    /**
     * A session_expired ApiException returns early, so that response's cookies and expiration are
     * never processed; any other error code, or a null code, falls through to the cookie and body
     * handling.
     */
    private void handleApiResponse(Throwable error, Object response, Response rawResponse) {
        if (error instanceof ApiException) {
            String errorCode = ((ApiException) error).getCode();
            if (errorCode != null) {
                switch (errorCode) {
                    case "session_expired":
                        // All three must hold: sessionActive, not loggedOut, and
                        // activityTracker.isRestricted() returning true; the method returns
                        // afterwards either way.
                        if ((this.sessionActive) && (!this.loggedOut) && (this.activityTracker
                                .isRestricted())) {
                            Intent intent = new Intent(this, AuthActivity.class);
                            // NEW_TASK is required when starting an activity from the Application
                            // context, and CLEAR_TASK drops the existing task so AuthActivity is
                            // its only screen.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // A failure to start the activity is only printed, so the callback
                            // never throws back into the caller.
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
        // rawResponse may be null, in which case cookie handling is skipped.
        if (rawResponse != null) {
            List<String> strings = rawResponse.headers("Set-Cookie");
            if (!strings.isEmpty()) {
                for (String cookie : strings) {
                    // Example: "sid=abc123; Path=/; HttpOnly" is cut at the first ';' to
                    // "sid=abc123", then split at the first '=' into name "sid" and value
                    // "abc123". A value may itself contain '=', and a cookie with no '=' is
                    // skipped.
                    int i = cookie.indexOf(';');
                    if (i != -1) {
                        cookie = cookie.substring(0, i);
                    }
                    if ((i = cookie.indexOf('=')) != -1)
                        this.apiClient.setCookie(cookie.substring(0, i), cookie.substring(i + 1));
                }
            }
        }
        if ((response instanceof ResponseBase)) {
            // Read before the OverviewResponse check so any ResponseBase subtype can extend the
            // session.
            Long sessionExpiration = ((ResponseBase) response).sessionExpiration;
            if ((response instanceof OverviewResponse)) {
                String accountNumber = ((OverviewResponse) response).result.accountNumber;
                // apply() writes the "user" preferences asynchronously, so the call does not block
                // on disk.
                SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
                editor.putString("account_number", accountNumber);
                editor.apply();
            }
            // Only a non-null expiration resets the timer through setExpiryIn and clears
            // loggedOut.
            if (sessionExpiration != null) {
                this.sessionTimer.setExpiryIn(sessionExpiration);
                this.loggedOut = false;
            }
        }
    }

    /**
     * Returns null until onCreate has run; the same holds for storage and networkMonitor.
     */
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

    /**
     * Forwards to the TrackingManager singleton that onCreate initialized.
     */
    public void trackEvent(Activity activity, int category, int action, String label) {
        TrackingManager.INSTANCE.trackEvent(activity, category, action, label);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Locale loc = LocaleUtils.getLocale(newConfig);
        // The resumed activity is recreated only when the locale manager reports a change; with no
        // resumed activity nothing happens.
        if (this.localeManager.onSystemLocaleChanged(loc)) {
            Activity curActivity = this.activityTracker.getResumedActivity();
            if (curActivity != null) {
                curActivity.recreate();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Tracking is initialized first so later setup and the lifecycle callbacks can use it.
        TrackingManager.INSTANCE.initialize(getApplicationContext());
        Locale loc = LocaleUtils.getLocale(this.getResources().getConfiguration());

        // Seeded with the locale of the configuration current at startup, which later
        // onConfigurationChanged calls compare against.
        this.localeManager.init(this, loc);
        ZallevexApiFactory apiFactory = new ZallevexApiFactory(this);
        // handleApiResponse reads apiClient and sessionTimer, so both must be assigned in this
        // method before any request is made.
        apiFactory.addCallback(this::handleApiResponse);
        ZallevexApi zallevexApi = apiFactory.buildApi();

        ApiMarker cardApi = new CardApiFactory(this).createCardApi();
        // The repository combines the main API and the card API.
        this.apiClient = new DataRepository(this, zallevexApi, cardApi);
        this.sessionTimer = new SessionTimer(this);
        // The timer is started here, but onActivityStarted and onActivityStopped decide whether it
        // is active.
        this.sessionTimer.start();
        this.storage = new DatabaseManager();
        this.storage.open(this);
        this.networkMonitor = new NetworkMonitor(this);
        this.networkMonitor.register(this);
        // Every receiver is registered against the application context, so each stays registered
        // for the life of the process.
        this.notificationDispatchReceiver.register(this);
        this.ticketUpdateReceiver.register(this);
        this.balanceNotificationReceiver.register(this);
        this.newMessageReceiver.register(this);
        this.paymentStatusReceiver.register(this);
        this.openReviewsReceiver.register(this);
        // Registered last so lifecycle events are only handled once every field the callbacks read
        // is assigned.
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so this cleanup does
        // not run on devices.
        this.networkMonitor.unregister(this);
        this.sessionTimer.stop();
        this.storage.close();
        super.onTerminate();
    }

    public void setSessionActive(boolean sessionActive) {
        this.sessionActive = sessionActive;
    }

    /**
     * Looks up the repository through DataRepository.from rather than the field; the answer
     * reaches the caller asynchronously through onSessionValidated.
     */
    public void validateSession(ResultCallback<Boolean> callback) {
        DataRepository.from(this).getZallevexApi().checkAuth().setCallback((error, response, rawResponse)
                -> onSessionValidated(callback, error, response, rawResponse));
    }

    /**
     * Any error, a null response or a null result yields false; otherwise true when success or
     * supportOnly is TRUE, with null Booleans counting as false. Example: success null and
     * supportOnly true gives true.
     */
    private void onSessionValidated(ResultCallback<Boolean> callback, Throwable error, ValidateSessionResponse response, Response rawResponse) {
        boolean result = false;
        if ((error == null) && (response != null) && (response.result != null)) {
            boolean success = (response.result.success != null) && (response.result.success.booleanValue());
            boolean supportOnly = (response.result.supportOnly != null) && (response.result.supportOnly.booleanValue());
            if (success || supportOnly) {
                result = true;
            }
        }

        callback.onResult(result);
    }

    private class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            try {
                // Every activity is forced to portrait; if setting the orientation throws, the
                // exception is printed and creation continues.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            TrackingManager.INSTANCE.trackScreen(activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Lets the tracker drop its reference to a destroyed activity.
            ZallevexApplication.this.activityTracker.clearPausedActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            ZallevexApplication.this.activityTracker.onActivityPaused(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Returning to the foreground cancels a pending logout: the PendingIntent and the
            // alarm are both cancelled, and nulling alarmManager marks that nothing is scheduled.
            if (ZallevexApplication.this.alarmManager != null) {
                Log.d("Logout", "CancelExecution");
                logoutIntent.cancel();
                alarmManager.cancel(logoutIntent);
                alarmManager = null;
                logoutScheduled = false;
            }
            ZallevexApplication.this.activityTracker.onActivityResumed(activity);
            Log.d("Lifecycle", "Activity is: " + activity.getLocalClassName());
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            ZallevexApplication.this.activityTracker.onActivityStarted(activity);
            // Counts are updated before the check. Example: A starts (1, timer active), B starts
            // (2), A stops (1), B stops (0, timer inactive).
            if (ZallevexApplication.this.activityTracker.getStartedCount() == 1) {
                ZallevexApplication.this.sessionTimer.setActive(true);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            ZallevexApplication.this.activityTracker.onActivityStopped(activity);
            if (ZallevexApplication.this.activityTracker.getStartedCount() == 0) {
                ZallevexApplication.this.sessionTimer.setActive(false);

            }
        }
    }
}
