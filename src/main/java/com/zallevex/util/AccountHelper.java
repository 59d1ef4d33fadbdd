/*
 * Checks and changes which stored account is current, matching stored accounts by their login
 * against an account number. Both methods build a fresh AccountAuthStore from the context. The
 * second walks the stored accounts, clears the repository session when the match is not already
 * current, and then makes the match current.
 */
package com.zallevex.util;

import android.content.Context;
import android.text.TextUtils;

import com.zallevex.api2.DataRepository;
import com.zallevex.model.Account;

public class AccountHelper {
    /**
     * A null or empty number gives false, and so does a store with no current account.
     */
    public static boolean isCurrentAccount(Context context, String accountNumber) {
        if (TextUtils.isEmpty(accountNumber)) {
            return false;
        }

        AccountAuthStore authStore = new AccountAuthStore(context);
        Account account = authStore.getCurrentAccount();
        if (account == null) {
            return false;
        }

        return accountNumber.equals(account.login);
    }

    public static void removeAccount(Context context, String accountNumber) {
        AccountAuthStore authStore = new AccountAuthStore(context);
        for (Account account : authStore.getAllAccounts()) {
            // A null number skips every account, so nothing changes; a matching account without an
            // id is passed over and the search goes on.
            if (accountNumber == null || !accountNumber.equals(account.login)) {
                continue;
            }
            Long removeId = account.id;
            if (removeId == null) {
                continue;
            }
            Long currentId = authStore.getCurrentAccountId();
            if (!removeId.equals(currentId)) {
                // switching to another account drops the session of the current one
                DataRepository.from(context).clearSession();
            }
            authStore.setCurrentAccountId(removeId);
            break;
        }
    }
}
