/*
 * Stand-in for SQLCipher for Android 4.x (its AAR rests on Android native libraries, which no JVM
 * here loads): thrown by this package's statements and execSQL where Android's SQLite reports a
 * constraint violation.
 */
package net.sqlcipher.database;

import android.database.SQLException;

public class SQLiteConstraintException extends SQLException {

    public SQLiteConstraintException(String message) {
        super(message);
    }
}
