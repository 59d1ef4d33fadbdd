/*
 * Stand-in for RxFingerprint 2.x (not served here). Availability is what Android's FingerprintManager
 * reports (false when the system has none). encrypt first waits for Android's fingerprint
 * authentication: without hardware or an enrolled fingerprint the Observable ends at once with
 * FingerprintUnavailableException; a reading that is not recognised emits FAILED, a hint emits HELP,
 * a system error ends it with FingerprintAuthenticationException, and success emits AUTHENTICATED
 * with the result and completes. The crypto is AES/CBC/PKCS7Padding under the AES key of the
 * AndroidKeyStore alias "<package>.rxfingerprint_default", created on first use, where the app's own
 * code (AuthActivity, util.fingerprint.KeyStoreDecryptor) looks for it. The cipher text is
 * "<Base64 of data>-_-<Base64 of iv>", as the app's FingerprintFragment reads it.
 */
package com.mtramin.rxfingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.mtramin.rxfingerprint.data.FingerprintAuthenticationException;
import com.mtramin.rxfingerprint.data.FingerprintEncryptionResult;
import com.mtramin.rxfingerprint.data.FingerprintResult;
import com.mtramin.rxfingerprint.data.FingerprintUnavailableException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import io.reactivex.Observable;

public class RxFingerprint {

    private static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";
    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String SEPARATOR = "-_-";

    private RxFingerprint() {
    }

    public static boolean isHardwareDetected(Context context) {
        FingerprintManager manager = fingerprintManager(context);
        return manager != null && manager.isHardwareDetected();
    }

    public static boolean hasEnrolledFingerprints(Context context) {
        FingerprintManager manager = fingerprintManager(context);
        return manager != null && manager.hasEnrolledFingerprints();
    }

    public static boolean isAvailable(Context context) {
        return isHardwareDetected(context) && hasEnrolledFingerprints(context);
    }

    /**
     * True when the error says the key can no longer be used and has to be created again.
     */
    public static boolean keyInvalidated(Throwable throwable) {
        return throwable instanceof KeyPermanentlyInvalidatedException;
    }

    public static Observable<FingerprintEncryptionResult> encrypt(final Context context, final String toEncrypt) {
        return authenticate(context, (result, message) -> {
            if (result != FingerprintResult.AUTHENTICATED) {
                return new FingerprintEncryptionResult(result, message, null);
            }
            // The cipher is created only after the reading succeeds and is not tied to it;
            // RxFingerprint initialises it before the reading and encrypts with the cipher that
            // the authenticated result carries.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(defaultKeyName(context)));
            byte[] data = cipher.doFinal(toEncrypt.getBytes(StandardCharsets.UTF_8));
            return new FingerprintEncryptionResult(result, message, Base64.encodeToString(data, Base64.NO_WRAP)
                    + SEPARATOR + Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP));
        });
    }

    private interface ResultFactory<T> {
        T create(FingerprintResult result, String message) throws Exception;
    }

    /**
     * Emits one result per reading until the first AUTHENTICATED one; disposing cancels the reading.
     */
    private static <T> Observable<T> authenticate(final Context context, final ResultFactory<T> factory) {
        return Observable.create(emitter -> {
            if (!isAvailable(context)) {
                throw new FingerprintUnavailableException("Fingerprint authentication is not available on this device");
            }

            CancellationSignal cancellationSignal = new CancellationSignal();
            emitter.setCancellable(cancellationSignal::cancel);

            // Passes no CryptoObject, so a successful reading authorises no key here; in
            // RxFingerprint the reading unlocks the cipher it was given.
            fingerprintManager(context).authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    emit(FingerprintResult.AUTHENTICATED, null);
                }

                @Override
                public void onAuthenticationFailed() {
                    emit(FingerprintResult.FAILED, null);
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    emit(FingerprintResult.HELP, helpString.toString());
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    emitter.onError(new FingerprintAuthenticationException(errString.toString()));
                }

                private void emit(FingerprintResult result, String message) {
                    try {
                        emitter.onNext(factory.create(result, message));
                        if (result == FingerprintResult.AUTHENTICATED) emitter.onComplete();
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                }
            }, null);
        });
    }

    private static FingerprintManager fingerprintManager(Context context) {
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    private static String defaultKeyName(Context context) {
        return context.getPackageName() + ".rxfingerprint_default";
    }

    /**
     * The AndroidKeyStore key stored under the name, created on first use.
     */
    private static SecretKey key(String keyName) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        SecretKey key = (SecretKey) keyStore.getKey(keyName, null);
        if (key != null) {
            return key;
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        // Built without setUserAuthenticationRequired, so the key works without any fingerprint,
        // and enrolment changes do not invalidate it, so keyInvalidated never sees that error from
        // this key; RxFingerprint's key requires user authentication.
        generator.init(new KeyGenParameterSpec.Builder(keyName,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build());
        return generator.generateKey();
    }
}
