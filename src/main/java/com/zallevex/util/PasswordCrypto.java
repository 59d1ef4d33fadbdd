package com.zallevex.util;

import se.simbio.encryption.Encryption;

public class PasswordCrypto {

  private static final byte[] keyBytes =
      new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00}; // 16 bytes, placeholder

  /**
   * Расшифровывает зашифрованный пароль ключом
   *
   * @param ciphertext    зашифрованный пароль
   * @param aesSaltCipher ключ шифрования
   * @return либо расшифрованный пароль, либо null
   */
  public static String decryptPassword(String ciphertext, String aesSaltCipher) {
    final String fixedKeyPart = "1EykVsCVKk1pkZq08PDGTg";
    String passInternal =
          Encryption.getDefault(aesSaltCipher, fixedKeyPart, keyBytes).decryptOrNull(ciphertext);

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
   * @param aesSaltCipher ключ шифрования
   * @return зашифрованный пароль
   */
  public static String encryptPassword(String password, String aesSaltCipher) {
    final String fixedKeyPart = "1EykVsCVKk1pkZq08PDGTg";
    final String passInternal = "PASSWORD:" + password;
    return Encryption.getDefault(aesSaltCipher, fixedKeyPart, keyBytes)
        .encryptOrNull(passInternal);
  }
}
