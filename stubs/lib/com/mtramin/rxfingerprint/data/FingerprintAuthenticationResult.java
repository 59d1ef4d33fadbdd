/*
 * Stand-in for RxFingerprint 2.x (not served here): a reading's outcome with the system's help or
 * error text, the base of the encryption and decryption results.
 */
package com.mtramin.rxfingerprint.data;

public class FingerprintAuthenticationResult {

    private final FingerprintResult result;
    private final String message;

    public FingerprintAuthenticationResult(FingerprintResult result, String message) {
        this.result = result;
        this.message = message;
    }

    public FingerprintResult getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return result == FingerprintResult.AUTHENTICATED;
    }
}
