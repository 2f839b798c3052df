/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase, with only the members that
 * greenDAO's encrypted path (DatabaseOpenHelper.EncryptedHelper, EncryptedDatabase) calls. It passes
 * every call through to Android's own android.database.sqlite.SQLiteDatabase: the data is NOT
 * encrypted here (the key is ignored). It exists so that the app's per-profile databases open
 * through their own path under Robolectric on the JVM, where SQLCipher's native code cannot run.
 */
package net.sqlcipher.database;

import android.content.Context;
import android.database.CursorWrapper;

public class SQLiteDatabase {

    /** Cursor factory type named by SQLiteOpenHelper's constructor; not used here. */
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    android.database.sqlite.SQLiteDatabase raw() {
        return db;
    }

    /** No native library to load: Android's SQLite does the work. */
    public static void loadLibs(Context context) {
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    public net.sqlcipher.Cursor rawQuery(String sql, String[] selectionArgs) {
        return new PassThroughCursor(db.rawQuery(sql, selectionArgs));
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(db.compileStatement(sql));
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public boolean inTransaction() {
        return db.inTransaction();
    }

    public boolean isDbLockedByCurrentThread() {
        return db.isDbLockedByCurrentThread();
    }

    public void close() {
        db.close();
    }

    private static final class PassThroughCursor extends CursorWrapper implements net.sqlcipher.Cursor {
        PassThroughCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
