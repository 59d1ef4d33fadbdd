/*
 * Stand-in for RxFingerprint 2.x (not served here): a reading's outcome and, once authenticated, the
 * decrypted text.
 */
package com.mtramin.rxfingerprint.data;

public class FingerprintDecryptionResult extends FingerprintAuthenticationResult {

    private final String decrypted;

    public FingerprintDecryptionResult(FingerprintResult result, String message, String decrypted) {
        super(result, message);
        this.decrypted = decrypted;
    }

    /**
     * Null unless the result is AUTHENTICATED.
     */
    public String getDecrypted() {
        return decrypted;
    }
}
