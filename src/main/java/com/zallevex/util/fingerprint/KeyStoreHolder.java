/*
 * Shared base that resolves the key alias and opens the Android key store once per instance. It
 * leaves both in package-private final fields for subclasses such as KeyStoreDecryptor.
 */
package com.zallevex.util.fingerprint;

import android.content.Context;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

abstract class KeyStoreHolder {
    final KeyStore keyStore;
    final String keyAlias;

    /**
     * A null alias falls back to the package name plus ".rxfingerprint_default", e.g.
     * "com.zallevex.rxfingerprint_default".
     */
    KeyStoreHolder(Context context, String alias)
            throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        if (alias == null) {
            keyAlias = context.getPackageName() + ".rxfingerprint_default";
        } else {
            keyAlias = alias;
        }

        keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The Android key store must be loaded before use and takes no input stream, hence null.
        keyStore.load(null);
    }
}
