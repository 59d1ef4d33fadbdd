/*
 * Stand-in for RxFingerprint 2.x (not served here): the outcome of one fingerprint reading.
 */
package com.mtramin.rxfingerprint.data;

public enum FingerprintResult {
    FAILED,
    HELP,
    AUTHENTICATED
}
