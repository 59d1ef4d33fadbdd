/*
 * Encrypts and decrypts a password string with a PIN using the Encryption library, with the same
 * salt and IV for both methods. encryptPassword adds a "PASSWORD:" prefix to the plain text before
 * encrypting, and decryptPassword uses that prefix to tell a correct PIN from a wrong one.
 */
package com.zallevex.util;

import se.simbio.encryption.Encryption;

public class PasswordCrypto {

  private static final byte[] iv =
      new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00}; // 16 bytes, placeholder

  /**
   * Расшифровывает зашифрованный пароль ключом
   *
   * @param ciphertext    зашифрованный пароль
   * @param pin ключ шифрования
   * @return либо расшифрованный пароль, либо null
   */
  public static String decryptPassword(String ciphertext, String pin) {
    final String salt = "1EykVsCVKk1pkZq08PDGTg";
    String passInternal =
          Encryption.getDefault(pin, salt, iv).decryptOrNull(ciphertext);

    // Returns null both when decryption fails and when the decrypted text lacks the prefix, as
    // with a wrong PIN, so callers cannot tell the two cases apart.
    if (passInternal != null && passInternal.startsWith("PASSWORD:")) {
      return passInternal.substring("PASSWORD:".length());
    } else {
      return null;
    }
  }

  /**
   * Шифрует пароль ключом
   *
   * @param password      пароль
   * @param pin ключ шифрования
   * @return зашифрованный пароль
   */
  public static String encryptPassword(String password, String pin) {
    final String salt = "1EykVsCVKk1pkZq08PDGTg";
    final String passInternal = "PASSWORD:" + password;
    return Encryption.getDefault(pin, salt, iv)
        .encryptOrNull(passInternal);
  }
}
