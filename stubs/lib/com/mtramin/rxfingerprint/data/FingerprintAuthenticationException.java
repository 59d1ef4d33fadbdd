/*
 * Stand-in for RxFingerprint 2.x (not served here): the error an Observable ends with when Android
 * reports an unrecoverable authentication error (e.g. too many attempts, cancelled).
 */
package com.mtramin.rxfingerprint.data;

public class FingerprintAuthenticationException extends Exception {

    public FingerprintAuthenticationException(String message) {
        super(message);
    }
}
