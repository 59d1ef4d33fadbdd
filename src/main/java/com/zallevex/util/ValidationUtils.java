/*
 * Static input checks: logins of 5 to 32 letters, digits or underscores; passwords of 6 to 50
 * non-space characters containing a digit, a lowercase and an uppercase letter; emails of 10 to 64
 * characters with one @ followed by a dotted part.
 */
package com.zallevex.util;

import android.telephony.PhoneNumberUtils;

public class ValidationUtils {

    public static boolean isValidLogin(String login) {
        return login.matches("^[0-9a-zA-Z_]{5,32}$");
    }

    public static boolean isStrongPassword(String password) {
        return password.matches("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=\\S+$).{6,50}$");
    }

    public static boolean isValidEmail(String email) {
        int len = email.length();
        return len >= 10 && len <= 64 && email.matches("^[^@]+@[^@]+\\.[^@]+$");
    }

    public static boolean isValidPhoneNumber(String phone) {
        return PhoneNumberUtils.isGlobalPhoneNumber(phone);
    }
}
