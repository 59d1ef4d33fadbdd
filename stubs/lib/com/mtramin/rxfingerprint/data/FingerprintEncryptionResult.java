/*
 * Stand-in for RxFingerprint 2.x (not served here): a reading's outcome and, once authenticated, the
 * encrypted text.
 */
package com.mtramin.rxfingerprint.data;

public class FingerprintEncryptionResult extends FingerprintAuthenticationResult {

    private final String encrypted;

    public FingerprintEncryptionResult(FingerprintResult result, String message, String encrypted) {
        super(result, message);
        this.encrypted = encrypted;
    }

    /**
     * Null unless the result is AUTHENTICATED.
     */
    public String getEncrypted() {
        // Unlike RxFingerprint, no IllegalAccessError is thrown when unauthenticated.
        return encrypted;
    }
}
