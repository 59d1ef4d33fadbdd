package com.zallevex.util.fingerprint;

/**
 * Holds an IV and cipher text as encoded strings joined by "-_-", and decodes them on each get.
 */
public class CipherPayload {
    private final Decoder decoder;
    private final String ivEncoded;
    private final String cipherText;

    private CipherPayload(Decoder decoder, String ivEncoded, String cipherText) {
        this.decoder = decoder;
        this.ivEncoded = ivEncoded;
        this.cipherText = cipherText;
    }

    public static CipherPayload parse(Decoder decoder, String data)
            throws InvalidCipherInputException {
        validate(data);
        // split takes a regex, but "-_-" has no special characters, so "AAA-_-BBB" gives IV "AAA"
        // and cipher text "BBB".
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
        // Rebuilds the same "iv-_-text" form that parse reads.
        return ivEncoded + "-_-" + cipherText;
    }
}
