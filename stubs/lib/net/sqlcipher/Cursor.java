/*
 * Stand-in for SQLCipher for Android 4.x (its AAR rests on Android native libraries, which no JVM
 * here loads): the cursor type that SQLiteDatabase.rawQuery returns. Android's own Cursor, as
 * greenDAO's EncryptedDatabase reads it.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
