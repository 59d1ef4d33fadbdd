package com.zallevex.util.fingerprint;

/**
 * Holds a cipher text and an IV as encoded strings joined by "-_-", and decodes them on each get.
 */
public class CipherPayload {
    private final Decoder decoder;
    private final String cipherText;
    private final String ivEncoded;

    private CipherPayload(Decoder decoder, String cipherText, String ivEncoded) {
        this.decoder = decoder;
        this.cipherText = cipherText;
        this.ivEncoded = ivEncoded;
    }

    public static CipherPayload parse(Decoder decoder, String data)
            throws InvalidCipherInputException {
        validate(data);
        // split takes a regex, but "-_-" has no special characters, so "AAA-_-BBB" gives cipher
        // text "AAA" and IV "BBB".
        String[] parts = data.split("-_-");
        return new CipherPayload(decoder, parts[0], parts[1]);
    }

    static void validate(String input) throws InvalidCipherInputException {
        if (input.isEmpty() || !input.contains("-_-")) {
            throw InvalidCipherInputException.invalidInput(input);
        }
    }

    public byte[] getCipherText() {
        return decoder.decode(cipherText);
    }

    public byte[] getIv() {
        return decoder.decode(ivEncoded);
    }

    @Override
    public String toString() {
        // Rebuilds the same "text-_-iv" form that parse reads.
        return cipherText + "-_-" + ivEncoded;
    }
}
