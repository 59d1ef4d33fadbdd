/*
 * Declares the single sign-in check that the receivers consult.
 */
package com.zallevex.app;

/**
 * Tells the notification receivers whether a signed-in screen is in front, in which case they
 * only pass on notifications for the signed-in user.
 */
public interface AuthGate {

	boolean isLoggedIn();
}
