/*
 * Stand-in for SQLCipher's net.sqlcipher.Cursor (the SQLCipher library's native code cannot run
 * under Robolectric on the JVM). Only what greenDAO's EncryptedDatabase needs: the Android cursor
 * interface, here over a cursor from Android's own SQLite (see database/SQLiteDatabase).
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
