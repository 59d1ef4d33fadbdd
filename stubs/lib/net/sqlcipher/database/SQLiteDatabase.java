/*
 * Stand-in for SQLCipher for Android 4.x (its AAR rests on Android native libraries, which no JVM
 * here loads): a database handed on to Android's own android.database.sqlite.SQLiteDatabase.
 * The password given to SQLiteOpenHelper is accepted but not used: the data is NOT encrypted on disk.
 */
package net.sqlcipher.database;

import android.content.Context;
import android.database.CursorWrapper;
import android.database.SQLException;

import net.sqlcipher.Cursor;

public class SQLiteDatabase {

    /**
     * Accepted by SQLiteOpenHelper's constructors and not used.
     */
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase delegate;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    android.database.sqlite.SQLiteDatabase getDelegate() {
        return delegate;
    }

    /**
     * There are no native libraries to load.
     */
    public static void loadLibs(Context context) {
    }

    /**
     * Runs the statement and drops any rows it returns, so PRAGMAs that answer with a row work too.
     * Android's SQLite ignores the PRAGMAs it doesn't know, SQLCipher's among them.
     */
    public void rawExecSQL(String sql) {
        android.database.Cursor cursor = delegate.rawQuery(sql, null);
        try {
            cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return new SQLiteCursor(delegate.rawQuery(sql, selectionArgs));
    }

    public void execSQL(String sql) throws SQLException {
        try {
            delegate.execSQL(sql);
        } catch (android.database.sqlite.SQLiteConstraintException e) {
            throw new SQLiteConstraintException(e.getMessage());
        }
    }

    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        try {
            delegate.execSQL(sql, bindArgs);
        } catch (android.database.sqlite.SQLiteConstraintException e) {
            throw new SQLiteConstraintException(e.getMessage());
        }
    }

    public SQLiteStatement compileStatement(String sql) throws SQLException {
        return new SQLiteStatement(delegate.compileStatement(sql));
    }

    public void beginTransaction() {
        delegate.beginTransaction();
    }

    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    public void endTransaction() {
        delegate.endTransaction();
    }

    public boolean inTransaction() {
        return delegate.inTransaction();
    }

    public boolean isDbLockedByCurrentThread() {
        return delegate.isDbLockedByCurrentThread();
    }

    public boolean isOpen() {
        return delegate.isOpen();
    }

    public void close() {
        delegate.close();
    }

    private static class SQLiteCursor extends CursorWrapper implements Cursor {

        SQLiteCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
