/*
 * Stand-in for SQLCipher for Android 4.x (its AAR rests on Android native libraries, which no JVM
 * here loads): the hook an open helper runs when it opens a database. Both methods run when the
 * database is configured, before onCreate/onUpgrade; no key is applied in between.
 */
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {

    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
