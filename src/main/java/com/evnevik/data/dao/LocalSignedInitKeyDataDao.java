/*
 * Maps TimedBlob objects to a SQLite table through greenDAO: an integer _id key, read and written
 * with getTimestamp and setTimestamp, plus a nullable blob column. bindValues fills insert and
 * update statements, readEntity turns rows back into objects, and after an insert
 * updateKeyAfterInsert copies the new row id into the entity. Because _id is declared INTEGER
 * PRIMARY KEY, SQLite treats it as the row id itself, so that copied value is the stored key.
 */
package com.evnevik.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnevik.data.entity.TimedBlob;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_SIGNED_INIT_KEY_DATA".
*/
public class LocalSignedInitKeyDataDao extends AbstractDao<TimedBlob, Long> {

    public static final String TABLENAME = "LOCAL_SIGNED_INIT_KEY_DATA";

    /**
     * Properties of entity TimedBlob.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Java type is long, not Long, so the key is never null and readKey needs no null
         * check.
         */
        public final static Property identifier = new Property(0, long.class, "identifier", true, "_id");
        public final static Property keyData = new Property(1, byte[].class, "keyData", false, "KEY_DATA");
    }

    public LocalSignedInitKeyDataDao(DaoConfig config) {
        super(config);
    }
    
    public LocalSignedInitKeyDataDao(DaoConfig config, TungstenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_SIGNED_INIT_KEY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: identifier
                "\"KEY_DATA\" BLOB);"); // 1: keyData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_SIGNED_INIT_KEY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TimedBlob entity) {
        stmt.clearBindings();
        // The key comes from a primitive getter and is always bound, so parameter 1 is never left
        // NULL; a value of 42 is stored as row id 42.
        stmt.bindLong(1, entity.getTimestamp());
 
        byte[] keyData = entity.getPayload();
        if (keyData != null) {
            stmt.bindBlob(2, keyData);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TimedBlob entity) {
        stmt.clearBindings();
        // Must bind the same parameters as the DatabaseStatement overload above.
        stmt.bindLong(1, entity.getTimestamp());
 
        byte[] keyData = entity.getPayload();
        if (keyData != null) {
            stmt.bindBlob(2, keyData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // getLong without an isNull test is enough here because the column is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public TimedBlob readEntity(Cursor cursor, int offset) {
        TimedBlob entity = new TimedBlob( //
            cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1) // keyData
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TimedBlob entity, int offset) {
        entity.setTimestamp(cursor.getLong(offset + 0));
        entity.setPayload(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TimedBlob entity, long rowId) {
        // The row id SQLite reports after an insert equals _id for this table, so writing it back
        // keeps the entity matched to its row; row id 7 sets the timestamp to 7 and returns 7.
        entity.setTimestamp(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TimedBlob entity) {
        if(entity != null) {
            // Autoboxes the primitive value, so any non-null entity yields a non-null key.
            return entity.getTimestamp();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TimedBlob entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
