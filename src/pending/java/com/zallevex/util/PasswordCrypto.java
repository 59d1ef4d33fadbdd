package com.zallevex.util;

import n.a.a.b;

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
          b.e(aesSaltCipher, fixedKeyPart, keyBytes).b(ciphertext);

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
    return b.e(aesSaltCipher, fixedKeyPart, keyBytes)
        .d(passInternal);
  }
}
