/*
 * Opens the greenDAO database at SCHEMA_VERSION, registers three DAO classes and creates
 * DaoSession objects that share its daoConfigMap. In newDevSession, DevOpenHelper opens a writable
 * database, a DaoMaster wraps it and newSession builds the session. createAllTables and
 * dropAllTables act on the same three tables in the same order.
 */
package com.zallevex.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DaoMaster extends org.greenrobot.greendao.AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 5;

    /**
     * Each call builds a new DevOpenHelper and a new DaoMaster; nothing here caches them.
     */
    public static DaoSession newDevSession(Context context, String name) {
        org.greenrobot.greendao.database.Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new org.greenrobot.greendao.database.StandardDatabase(db));
    }

    /**
     * DaoSession looks up each of these classes in daoConfigMap and clones the result. A class
     * missing here makes get return null, and the session constructor then fails on clone().
     */
    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AccountAuthDao.class);
        registerDaoClass(BalanceNotificationDao.class);
        registerDaoClass(SystemNotificationDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, org.greenrobot.greendao.identityscope.IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(org.greenrobot.greendao.identityscope.IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * onCreate passes false, since a brand-new database has none of these tables yet.
     */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        AccountAuthDao.createTable(db, ifNotExists);
        BalanceNotificationDao.createTable(db, ifNotExists);
        SystemNotificationDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        AccountAuthDao.dropTable(db, ifExists);
        BalanceNotificationDao.dropTable(db, ifExists);
        SystemNotificationDao.dropTable(db, ifExists);
    }

    /**
     * Passes SCHEMA_VERSION to the Android open helper. The helper calls onCreate for a new
     * database and onUpgrade when the stored version is lower.
     */
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Any upgrade discards every stored row. All three tables are dropped, with ifExists true
         * so missing ones are skipped, and are then recreated empty. For example, a version 4
         * database opened at version 5 ends up with empty tables.
         */
        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version "
                    + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
