/*
 * Reads and writes balance and system notifications in the local greenDAO database. Each method
 * gets the DatabaseManager session from the context and takes the matching DAO, so nothing is held
 * between calls. Balance notifications can be filtered by account number and by their Known flag,
 * while system notifications are only counted, listed whole, saved or deleted.
 */
package com.zallevex.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zallevex.database.DatabaseManager;
import com.zallevex.model.BalanceNotification;
import com.zallevex.model.BalanceNotificationDao;
import com.zallevex.model.DaoSession;
import com.zallevex.model.SystemNotification;
import com.zallevex.model.SystemNotificationDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class NotificationRepository {
    public static boolean hasBalanceNotifications(@NonNull Context context) {
        DatabaseManager databaseManager = DatabaseManager.from(context);
        DaoSession daoSession = databaseManager.getSession();
        BalanceNotificationDao notificationDao = daoSession.getBalanceNotificationDao();
        // count() covers the whole table, so the answer spans every account, not just the current
        // one.
        long count = notificationDao.count();
        return count > 0;
    }

    /**
     * Counts the system notifications table, true when at least one row exists.
     */
    public static boolean hasSystemNotifications(@NonNull Context context) {
        DatabaseManager databaseManager = DatabaseManager.from(context);
        DaoSession daoSession = databaseManager.getSession();
        SystemNotificationDao notificationDao = daoSession.getSystemNotificationDao();
        long count = notificationDao.count();
        return count > 0;
    }

    public static void deleteBalanceNotification(@NonNull Context context, @NonNull BalanceNotification notification) {
        DatabaseManager databaseManager = DatabaseManager.from(context);
        DaoSession daoSession = databaseManager.getSession();
        BalanceNotificationDao notificationDao = daoSession.getBalanceNotificationDao();
        // Deletion goes by the entity's primary key, so the object needs the key it was stored
        // with.
        notificationDao.delete(notification);
    }

    public static void deleteSystemNotification(@NonNull Context context, @NonNull SystemNotification notification) {
        DatabaseManager databaseManager = DatabaseManager.from(context);
        DaoSession daoSession = databaseManager.getSession();
        SystemNotificationDao notificationDao = daoSession.getSystemNotificationDao();
        notificationDao.delete(notification);
    }

    public static List<BalanceNotification> getUnknownBalanceNotifications(@NonNull Context context) {
        DatabaseManager databaseManager = DatabaseManager.from(context);
        DaoSession daoSession = databaseManager.getSession();
        BalanceNotificationDao notificationDao = daoSession.getBalanceNotificationDao();
        QueryBuilder<BalanceNotification> queryBuilder = notificationDao.queryBuilder();
        // Returns rows whose Known flag is false, across all accounts.
        queryBuilder.where(BalanceNotificationDao.Properties.Known.eq(false));
        return queryBuilder.list();
    }

    public static List<BalanceNotification> getUnknownBalanceNotificationsByAccount(@NonNull Context context, @NonNull String accountNumber) {
        DatabaseManager databaseManager = DatabaseManager.from(context);
        DaoSession daoSession = databaseManager.getSession();
        BalanceNotificationDao notificationDao = daoSession.getBalanceNotificationDao();
        QueryBuilder<BalanceNotification> queryBuilder = notificationDao.queryBuilder();
        // The two conditions are joined with AND. The account is matched with LIKE rather than the
        // eq used in getBalanceNotificationsByAccount, so % and _ in the number act as SQL
        // wildcards, and SQLite compares ASCII letters without regard to case.
        queryBuilder.where(BalanceNotificationDao.Properties.AccountNumber.like(accountNumber),
                BalanceNotificationDao.Properties.Known.eq(false));
        return queryBuilder.list();
    }

    public static List<SystemNotification> getSystemNotifications(@NonNull Context context) {
        DatabaseManager databaseManager = DatabaseManager.from(context);
        DaoSession daoSession = databaseManager.getSession();
        SystemNotificationDao notificationDao = daoSession.getSystemNotificationDao();
        // loadAll returns every system notification row, with no filter.
        return notificationDao.loadAll();
    }

    public static List<BalanceNotification> getBalanceNotificationsByAccount(@NonNull Context context, @NonNull String accountNumber) {
        DatabaseManager databaseManager = DatabaseManager.from(context);
        DaoSession daoSession = databaseManager.getSession();
        BalanceNotificationDao notificationDao = daoSession.getBalanceNotificationDao();
        QueryBuilder<BalanceNotification> queryBuilder = notificationDao.queryBuilder();
        // Exact match on account number, returning known and unknown notifications alike.
        queryBuilder.where(BalanceNotificationDao.Properties.AccountNumber.eq(accountNumber));
        return queryBuilder.list();
    }

    public static void saveBalanceNotification(@NonNull Context context, @NonNull BalanceNotification notification) {
        DatabaseManager databaseManager = DatabaseManager.from(context);
        DaoSession daoSession = databaseManager.getSession();
        BalanceNotificationDao notificationDao = daoSession.getBalanceNotificationDao();
        // save inserts when the entity has no key yet and updates the row otherwise, so saving the
        // same object twice keeps a single row.
        notificationDao.save(notification);
    }

    public static void saveSystemNotification(@NonNull Context context, @NonNull SystemNotification notification) {
        DatabaseManager databaseManager = DatabaseManager.from(context);
        DaoSession daoSession = databaseManager.getSession();
        SystemNotificationDao notificationDao = daoSession.getSystemNotificationDao();
        // Follows the same insert-or-update rule as saveBalanceNotification.
        notificationDao.save(notification);
    }
}
