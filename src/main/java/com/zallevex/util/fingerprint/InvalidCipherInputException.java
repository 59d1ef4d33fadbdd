/*
 * Checked exception for malformed cipher input, built only through the static factory, which
 * reports whether the input was empty and whether it held the delimiter.
 */
package com.zallevex.util.fingerprint;

public class InvalidCipherInputException extends Exception {
    private InvalidCipherInputException(String detailMessage) {
        super(detailMessage);
    }

    static InvalidCipherInputException invalidInput(String input) {
        // For "" the message reads empty: true, correct format: false, and the input text itself
        // is not included.
        boolean empty = input.isEmpty();
        boolean containsDelimiter = input.contains("-_-");
        String message = String.format(""
                        + "Invalid input given for decryption operation. "
                        + "Make sure you provide a string that was previously "
                        + "encrypted by RxFingerprint. empty: %s, correct format: %s",
                empty,
                containsDelimiter);
        return new InvalidCipherInputException(message);
    }
}
