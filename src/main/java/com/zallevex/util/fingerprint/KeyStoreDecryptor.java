/*
 * Builds an AES/CBC/PKCS7 cipher in decrypt mode from a secret key kept in the Android key store
 * under the alias resolved by KeyStoreHolder. createDecryptCipher creates the cipher, loads the
 * key and then initializes the cipher with the given IV.
 */
package com.zallevex.util.fingerprint;

import android.annotation.TargetApi;
import android.content.Context;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class KeyStoreDecryptor extends KeyStoreHolder {

    public KeyStoreDecryptor(Context context, String alias)
            throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {
        super(context, alias);
    }

    private SecretKey loadKey(String alias)
            throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        // Entries are read with no password, hence null, and getKey returns null when the alias
        // has no entry.
        return (SecretKey) keyStore.getKey(alias, null);
    }

    /**
     * The KeyProperties constants exist from API 23.
     */
    @TargetApi(23)
    Cipher createCipher() throws NoSuchPaddingException, NoSuchAlgorithmException {
        return Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7);
    }

    public Cipher createDecryptCipher(byte[] iv)
            throws CertificateException, NoSuchAlgorithmException, IOException, InvalidKeyException,
            UnrecoverableKeyException, KeyStoreException, InvalidAlgorithmParameterException,
            NoSuchPaddingException {
        Cipher cipher = createCipher();
        SecretKey secretKey = loadKey(keyAlias);

        // The IV must be the one used when the data was encrypted; AES in CBC mode takes 16 bytes,
        // and other lengths raise InvalidAlgorithmParameterException.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
        return cipher;
    }
}
