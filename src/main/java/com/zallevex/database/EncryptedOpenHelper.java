/*
 * Opens the SQLCipher-encrypted database for greenDAO at schema version 5. After keying, it
 * migrates files written in older cipher formats, and an upgrade from version 4 adds a column. The
 * inner CipherOpenHelper does the actual SQLCipher open. Its create, open and upgrade callbacks
 * wrap the raw database as a greenDAO Database and forward it to this class's handlers.
 */
package com.zallevex.database;

import android.content.Context;
import android.util.Log;

import com.zallevex.model.AccountAuthDao;
import com.zallevex.model.DaoMaster;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.EncryptedDatabase;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

public class EncryptedOpenHelper extends DaoMaster.DevOpenHelper {

    private Context context;
    private String databaseName;

    public EncryptedOpenHelper(Context context, String databaseName){
        super(context, databaseName);

        this.context = context;
        this.databaseName = databaseName;
    }

    @Override
    public Database getEncryptedWritableDb(final char[] password) {
        // The schema version handed to SQLCipher; opening a file with a lower stored version calls
        // onUpgrade with that old version.
        int version = 5;

        SQLiteDatabaseHook hook = new SQLiteDatabaseHook() {
            @Override
            public void preKey(SQLiteDatabase sqLiteDatabase) {

            }

            @Override
            public void postKey(SQLiteDatabase sqLiteDatabase) {
                // Upgrade files written by older SQLCipher versions to the current format.
                sqLiteDatabase.rawExecSQL("PRAGMA cipher_migrate;");
            }
        };

        // Passing true makes the helper load the SQLCipher native libraries before the database is
        // opened.
        CipherOpenHelper helper = new CipherOpenHelper(context, databaseName, version, hook, true);
        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase(password);
        return helper.wrapDatabase(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        // Only an upgrade from version 4 changes the schema, by adding the SecurityCode column as
        // nullable TEXT to ACCOUNT_AUTH; any other old version passes through unchanged.
        switch (oldVersion){

            case 4:
                try {
                    String column = AccountAuthDao.Properties.SecurityCode.columnName;

                    db.execSQL("ALTER TABLE ACCOUNT_AUTH" +
                            " ADD COLUMN " + column + " TEXT NULL");

                    Log.v("GREENDAO", "COMPLETED");
                } catch (Exception e){
                    Log.v("GREENDAO", "CANCELED" + e.getMessage());
                }
                break;
        }

    }

    private class CipherOpenHelper extends SQLiteOpenHelper {

        /**
         * Hands the hook to the SQLCipher helper so preKey and postKey run around keying; the
         * helper uses no cursor factory.
         */
        public CipherOpenHelper(Context context, String name, int version, SQLiteDatabaseHook hook, boolean loadLibs) {
            super(context, name, null, version, hook);
            if (loadLibs) {
                SQLiteDatabase.loadLibs(context);
            }
        }

        protected Database wrapDatabase(SQLiteDatabase db) {
            return new EncryptedDatabase(db);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            EncryptedOpenHelper.this.onCreate(wrapDatabase(db));
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            EncryptedOpenHelper.this.onOpen(wrapDatabase(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Dispatches to the onUpgrade override declared in the outer class.
            EncryptedOpenHelper.this.onUpgrade(wrapDatabase(db), oldVersion, newVersion);
        }
    }

}
