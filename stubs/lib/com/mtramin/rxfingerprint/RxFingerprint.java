/*
 * Stand-in for RxFingerprint 2.x (not served here). Availability is what Android's FingerprintManager
 * reports (false when the system has none). encrypt/decrypt first wait for Android's fingerprint
 * authentication: without hardware or an enrolled fingerprint the Observable ends at once with
 * FingerprintUnavailableException; a reading that is not recognised emits FAILED, a hint emits HELP,
 * a system error ends it with FingerprintAuthenticationException, and success emits AUTHENTICATED
 * with the result and completes. The crypto is AES/CBC/PKCS5Padding (javax.crypto) under one random
 * AES key per key name, kept Base64 in the app's private preferences, not in a hardware key store;
 * the default key name is "<package>.rxfingerprint_default". The cipher text is Base64 of iv + data.
 */
package com.mtramin.rxfingerprint;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.util.Base64;

import com.mtramin.rxfingerprint.data.FingerprintAuthenticationException;
import com.mtramin.rxfingerprint.data.FingerprintDecryptionResult;
import com.mtramin.rxfingerprint.data.FingerprintEncryptionResult;
import com.mtramin.rxfingerprint.data.FingerprintResult;
import com.mtramin.rxfingerprint.data.FingerprintUnavailableException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.Observable;

public class RxFingerprint {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String PREFERENCES = "rxfingerprint_keys";
    private static final int IV_LENGTH = 16;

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
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(context, defaultKeyName(context)));
            byte[] iv = cipher.getIV();
            byte[] data = cipher.doFinal(toEncrypt.getBytes(StandardCharsets.UTF_8));
            byte[] ivAndData = Arrays.copyOf(iv, iv.length + data.length);
            System.arraycopy(data, 0, ivAndData, iv.length, data.length);
            return new FingerprintEncryptionResult(result, message, Base64.encodeToString(ivAndData, Base64.NO_WRAP));
        });
    }

    public static Observable<FingerprintDecryptionResult> decrypt(final Context context, final String encrypted) {
        return authenticate(context, (result, message) -> {
            if (result != FingerprintResult.AUTHENTICATED) {
                return new FingerprintDecryptionResult(result, message, null);
            }
            byte[] ivAndData = Base64.decode(encrypted, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(context, defaultKeyName(context)),
                    new IvParameterSpec(ivAndData, 0, IV_LENGTH));
            byte[] data = cipher.doFinal(ivAndData, IV_LENGTH, ivAndData.length - IV_LENGTH);
            return new FingerprintDecryptionResult(result, message, new String(data, StandardCharsets.UTF_8));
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
     * The key stored under the name, created on first use.
     */
    private static SecretKey key(Context context, String keyName) throws GeneralSecurityException {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String stored = preferences.getString(keyName, null);
        if (stored != null) {
            return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
        }
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        SecretKey key = generator.generateKey();
        preferences.edit().putString(keyName, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).apply();
        return key;
    }
}
