/*
 * Keeps a small picture of the foreground, fed by life-cycle callbacks that the caller forwards:
 * started and stopped move a counter, resumed and paused move two activity references, and the
 * destroy callback clears the paused one. The queries read only these fields. isLoggedIn, the
 * AuthGate answer, is true only while a RuntimeTypeTagA-marked activity is resumed, not when one
 * is merely paused.
 */
package com.zallevex.app;

import android.app.Activity;

import com.zallevex.metadata.RuntimeTypeTagA;

/**
 * Follows the app's activities as the application reports their life cycle: how many are
 * started, which one is resumed and which one was paused last. Screens of the signed-in part of
 * the app are marked with RuntimeTypeTagA; while one of them is current the app is "restricted".
 */
public class ActivityTracker implements AuthGate {

	/**
	 * Told after the tracker has recorded a resumed activity.
	 */
	public interface Listener {
		void onActivityResumed(Activity activity);
	}

	/**
	 * Not clamped: a stop without a matching start takes it below zero.
	 */
	private int startedCount;
	private Activity resumedActivity;
	private Activity pausedActivity;
	private Listener listener;

	private static boolean isRestricted(Activity activity) {
		// getAnnotation only sees annotations retained at run time; a null activity counts as not
		// restricted.
		return activity != null && activity.getClass().getAnnotation(RuntimeTypeTagA.class) != null;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void onActivityStarted(Activity activity) {
		startedCount++;
	}

	public void onActivityStopped(Activity activity) {
		startedCount--;
	}

	public void onActivityResumed(Activity activity) {
		resumedActivity = activity;
		// A resume ends the paused-only state, so isPausedOnly turns false at once.
		pausedActivity = null;
		if (listener != null) {
			// Called on the same thread, after both fields are updated, so the listener sees the
			// new state.
			listener.onActivityResumed(activity);
		}
	}

	public void onActivityPaused(Activity activity) {
		// Another activity may already have been resumed; only the resumed one itself is cleared.
		if (resumedActivity == activity) {
			resumedActivity = null;
		}
		// Set even when another activity is already resumed, which keeps it as the fallback for
		// isRestricted.
		pausedActivity = activity;
	}

	/**
	 * Called when an activity is destroyed, so a finished activity is never handed out as the
	 * paused one.
	 */
	public void clearPausedActivity(Activity activity) {
		if (pausedActivity == activity) {
			pausedActivity = null;
		}
	}

	public int getStartedCount() {
		return startedCount;
	}

	public Activity getResumedActivity() {
		return resumedActivity;
	}

	public boolean hasResumedActivity() {
		return resumedActivity != null;
	}

	public Activity getPausedActivity() {
		return pausedActivity;
	}

	/**
	 * True while the app is in the background with its last activity still alive.
	 */
	public boolean isPausedOnly() {
		return resumedActivity == null && pausedActivity != null;
	}

	/**
	 * True while the current activity, the resumed one or else the one paused last, is a signed-in
	 * screen.
	 */
	public boolean isRestricted() {
		// Example: A resumed, then B paused with nothing resumed; this checks B, and once A
		// resumes again it checks A.
		return isRestricted(resumedActivity != null ? resumedActivity : pausedActivity);
	}

	/**
	 * True only while a signed-in screen is resumed.
	 */
	public boolean isResumedRestricted() {
		return isRestricted(resumedActivity);
	}

	@Override
	public boolean isLoggedIn() {
		return isResumedRestricted();
	}
}
