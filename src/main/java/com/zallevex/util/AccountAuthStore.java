/*
 * Stores accounts in a greenDAO table fetched from DatabaseManager on every call, and records the
 * current account as a long under "account_id" in the private "user" preferences, with -1 meaning
 * none. getCurrentAccountId loads that value into cachedAccountId once and answers later reads
 * from the cache, so the current id should change only through setCurrentAccountId, which updates
 * cache and preferences together. Deleting the current account also clears the stored id.
 */
package com.zallevex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zallevex.database.DatabaseManager;
import com.zallevex.model.AccountAuthDao;
import com.zallevex.model.Account;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import net.sqlcipher.database.SQLiteConstraintException;

public class AccountAuthStore {

    private final Context context;
    public Long cachedAccountId;

    public AccountAuthStore(Context context) {
        this.context = context;
    }

    private AccountAuthDao getAccountAuthDao() {
        return DatabaseManager.from(context).getSession().getAccountAuthDao();
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /**
     * A null id returns null without querying; otherwise the first row with that key is returned,
     * or null when none matches.
     */
    private Account findAccountById(Long accountId) {
        if (accountId == null)
            return null;

        QueryBuilder<Account> qb = getAccountAuthDao().queryBuilder();
        qb.where(AccountAuthDao.Properties.Id.eq(accountId));
        List<Account> list = qb.list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The row is deleted first, and the current id is cleared only if it named this account, so
     * getCurrentAccountId stops returning an id whose row is gone.
     */
    public void deleteAccount(Long id) {
        getAccountAuthDao().deleteByKey(id);
        Long currentId = getCurrentAccountId();
        if (currentId != null && currentId.equals(id))
            setCurrentAccountId(null);
    }

    public void deleteAllAccounts() {
        for (Account account : getAllAccounts())
            deleteAccount(account.getId());
    }

    public List<Account> getAllAccounts() {
        return getAccountAuthDao().loadAll();
    }

    public Account getCurrentAccount() {
        return findAccountById(getCurrentAccountId());
    }

    Long getCurrentAccountId() {
        // A stored -1 is cached as -1, not null, so preferences are read only once; stored 42
        // yields 42, while nothing stored yields the default -1 and so null.
        if (cachedAccountId == null)
            cachedAccountId = getPreferences().getLong("account_id", -1);
        return cachedAccountId == -1 ? null : cachedAccountId;
    }

    public void resetCurrentSecurityCode() {
        Account account = getCurrentAccount();
        if (account != null)
            account.resetSecurityCode();
    }

    public boolean saveAccount(Account account) {
        org.greenrobot.greendao.AbstractDao dao = getAccountAuthDao();
        QueryBuilder<Account> qb = dao.queryBuilder();

        // Existing rows are matched by login when one is set, otherwise by email; with neither,
        // nothing is saved and false is returned.
        if (!android.text.TextUtils.isEmpty(account.login)) {
            qb.where(AccountAuthDao.Properties.Login.eq(account.login));
        } else if (!android.text.TextUtils.isEmpty(account.email)) {
            qb.where(AccountAuthDao.Properties.Email.eq(account.email));
        } else {
            return false;
        }

        List<Account> list = qb.list();

        if (list.isEmpty()) {
            dao.insertOrReplace(account);
        } else {
            Account account1 = list.get(0);
            // Copying the matched row's id makes update overwrite that row; if that breaks a
            // constraint, insertOrReplace retries by key.
            account.id = account1.id;

            try {
                dao.update(account);
            } catch (SQLiteConstraintException ignored) {
                dao.insertOrReplace(account);
            }
        }

        return true;
    }

    public void setCurrentAccountId(Long accountId) {
        // Skips the write when the value is unchanged; passing null stores -1, which reads back as
        // null.
        if (cachedAccountId == null || !cachedAccountId.equals(accountId)) {
            cachedAccountId = accountId;
            getPreferences().edit().putLong("account_id", accountId != null ? accountId : -1).apply();
        }
    }
}
