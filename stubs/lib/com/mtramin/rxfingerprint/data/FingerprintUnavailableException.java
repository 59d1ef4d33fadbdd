/*
 * Stand-in for RxFingerprint 2.x (not served here): the error an Observable ends with when Android
 * reports no fingerprint hardware or no enrolled fingerprint.
 */
package com.mtramin.rxfingerprint.data;

public class FingerprintUnavailableException extends Exception {

    public FingerprintUnavailableException(String message) {
        super(message);
    }
}
