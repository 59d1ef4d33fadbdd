/*
 * Wraps FingerprintManager authentication for API 23. authenticate starts a session with a fresh
 * CancellationSignal, and the system calls back into this object. A success reaches the listener
 * after 1300 ms and an error after 1600 ms, both through a Handler. An unrecognised finger is
 * reported at once. cancelAuthentication marks the session as cancelled so later errors are
 * ignored, and cancelPendingCallbacks removes tasks that are already waiting.
 * FingerprintFragment.onPause calls both.
 */
package com.zallevex.login.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;

import com.zallevex.R;

@TargetApi(23)
public class FingerprintHelper extends FingerprintManager.AuthenticationCallback {

    private final FingerprintManager fingerprintManager;
    private final FingerprintHelperListener listener;
    private final Context context;
    private CancellationSignal cancellationSignal;
    /**
     * Set by cancelAuthentication, so an error callback arriving after cancellation is not shown.
     * Each authenticate call resets it.
     */
    private boolean cancelled;

    /**
     * These fields hold the latest result until the delayed task reads it. A newer event before
     * then replaces the value that the task delivers.
     */
    private FingerprintManager.AuthenticationResult authResult;
    private String lastError;
    private Handler handler;
    private Runnable showErrorTask;
    private Runnable successTask;

    FingerprintHelper(Context context, FingerprintManager fingerprintManager, final FingerprintHelperListener listener) {
        this.fingerprintManager = fingerprintManager;
        this.context = context;
        this.listener = listener;

        // new Handler() binds to the looper of the thread that builds the helper, so the delayed
        // tasks run on that thread.
        handler = new Handler();
        // Stored as fields so that removeCallbacks matches the same Runnable instances that were
        // posted.
        showErrorTask = this::showError;
        successTask = this::notifySuccess;
    }

    private void showError() {
        listener.onFingerprintMessage(String.valueOf(lastError));
    }

    private void notifySuccess() {
        listener.onFingerprintSucceeded(authResult);
    }

    public void cancelPendingCallbacks() {
        if (handler != null) {
            handler.removeCallbacks(showErrorTask);
            handler.removeCallbacks(successTask);
        }
    }

    public boolean isFingerprintAvailable() {
        return fingerprintManager.isHardwareDetected()
                && fingerprintManager.hasEnrolledFingerprints();
    }

    public void authenticate(FingerprintManager.CryptoObject cryptoObject) {
        // With no hardware or no enrolled fingerprint it returns without starting a session, so no
        // callback follows.
        if (!isFingerprintAvailable())
            return;

        cancellationSignal = new CancellationSignal();
        cancelled = false;
        try {
            // Flags are 0 and the handler is null, so the platform delivers callbacks on the main
            // looper. Exceptions from the call are only printed.
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0 /* flags */, this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelAuthentication() {
        if (cancellationSignal != null) {
            // Set before cancel(), so an error callback triggered by the cancel itself is ignored.
            cancelled = true;
            try {
                cancellationSignal.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (!cancelled) {
            // The system's text is preferred. If it is null, fingerprint_not_recognized is used
            // instead.
            lastError = errString != null ? errString.toString() : context.getString(R.string.fingerprint_not_recognized);
            // A second error within 1600 ms posts a second task, and both tasks show the newest
            // lastError.
            handler.postDelayed(showErrorTask, 1600);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
    }

    @Override
    public void onAuthenticationFailed() {
        // An unrecognised finger is reported immediately, and the session keeps running.
        listener.onFingerprintMessage(context.getString(R.string.fingerprint_not_recognized));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        authResult = result;
        // Reaches the listener after 1300 ms unless cancelPendingCallbacks removes the task first.
        handler.postDelayed(successTask, 1300);
    }

    public interface FingerprintHelperListener {
        void onFingerprintSucceeded(FingerprintManager.AuthenticationResult result);

        void onFingerprintMessage(String message);
    }
}
