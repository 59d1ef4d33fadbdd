/*
 * Swaps the platform's "AndroidKeyStore" key store for an in-memory provider and sets up the
 * Robolectric phone to have a secure lock screen and one enrolled fingerprint. Generator and Store
 * share the static KEYS map. An AES key made through a KeyGenerator that was initialised with a
 * KeyGenParameterSpec is stored under that spec's alias, and Store reads, lists and deletes
 * entries in the same map. enrolled must run before the code under test opens the key store, and
 * every call starts again from an empty map.
 */
package com.zallevex;

import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * A phone with a secure lock screen, one enrolled finger and Android's key store "AndroidKeyStore" (which Robolectric
 * lacks: an in-memory one stands in, its AES keys made under the alias their KeyGenParameterSpec names).
 */
public final class FingerprintDevice {
    /**
     * Static, so keys made through one Generator instance are seen by every Store instance the JCA
     * creates later; cleared on each enrolled call so one test's keys never reach the next.
     */
    private static final Map<String, Key> KEYS = new HashMap<>();

    /** Sets the phone up and returns its fingerprint sensor, which then authenticates on the test's word. */
    public static ShadowFingerprintManager enrolled(Context context) {
        KEYS.clear();
        // Security.addProvider ignores a provider whose name is already installed, so an earlier
        // one is removed first; without this a second test would keep the first provider.
        Security.removeProvider("AndroidKeyStore");
        // The JCA creates Generator and Store by reflection from the class names registered here,
        // which is why both are public static classes with no-argument constructors.
        Security.addProvider(new Provider("AndroidKeyStore", "1", "in-memory key store") {
            {
                // KeyStore.getInstance("AndroidKeyStore") now resolves to Store.
                put("KeyStore.AndroidKeyStore", Store.class.getName());
                // KeyGenerator.getInstance("AES", "AndroidKeyStore") now resolves to Generator.
                put("KeyGenerator.AES", Generator.class.getName());
            }
        });
        // Code that asks KeyguardManager.isKeyguardSecure now sees a lock screen set.
        shadowOf(context.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        ShadowFingerprintManager sensor = Shadow.extract(context.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        // One default fingerprint makes the sensor report enrolled fingerprints; without it the
        // sensor looks present but unusable.
        sensor.setDefaultFingerprints(1);
        return sensor;
    }

    /**
     * Only the spec-based engineInit is supported, and the other two throw, so a key request
     * without a KeyGenParameterSpec fails at once.
     */
    public static class Generator extends KeyGeneratorSpi {
        private String alias;

        @Override protected void engineInit(SecureRandom random) { throw new UnsupportedOperationException(); }
        @Override protected void engineInit(int keySize, SecureRandom random) { throw new UnsupportedOperationException(); }
        @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            // Any spec that is not a KeyGenParameterSpec fails here with a ClassCastException.
            alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
        }

        @Override protected SecretKey engineGenerateKey() {
            // 32 random bytes give a 256-bit AES key.
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Replaces any earlier key under the same alias; if engineInit never ran, alias is
            // null and the key goes under a null key in the HashMap.
            KEYS.put(alias, key);
            return key;
        }
    }

    /**
     * Passwords are ignored, entries have no certificates, and load and store do nothing, so
     * KeyStore.load(null) succeeds and every entry is just the shared map entry.
     */
    public static class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { }
        /**
         * KeyStore needs load before any other call; this no-op lets that step pass.
         */
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }
}
