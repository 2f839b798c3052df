/*
 * Maps IdBlob objects to a two-column table of an integer key and a blob, for greenDAO's
 * AbstractDao. bindValues writes the id and payload to parameters 1 and 2, and readKey and the
 * readEntity overloads read them back from a cursor offset. Because the key is an INTEGER PRIMARY
 * KEY, SQLite can assign it on insert, and updateKeyAfterInsert copies it back onto the object.
 */
package com.evnevik.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnevik.data.entity.IdBlob;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INIT_KEY_DATA": one-time init keys by id.
 */
public class InitKeyDataDao extends AbstractDao<IdBlob, Long> {

    public static final String TABLENAME = "INIT_KEY_DATA";

    /** Properties of entity IdBlob, for QueryBuilder and column names. */
    public static class Properties {
        /**
         * The property is named primaryKey and its column is _id, while the entity's accessors are
         * getId and setId.
         */
        public final static Property primaryKey = new Property(0, Long.class, "primaryKey", true, "_id");
        public final static Property keyData = new Property(1, byte[].class, "keyData", false, "KEY_DATA");
    }

    public InitKeyDataDao(DaoConfig config) {
        super(config);
    }

    public InitKeyDataDao(DaoConfig config, TungstenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite an INTEGER PRIMARY KEY column is the rowid itself, so a row inserted with a
        // null key gets the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"INIT_KEY_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: primaryKey
                "\"KEY_DATA\" BLOB);"); // 1: keyData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INIT_KEY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IdBlob entity) {
        stmt.clearBindings();

        // A null id is left unbound, which lets SQLite choose the key on insert.
        Long primaryKey = entity.getId();
        if (primaryKey != null) {
            stmt.bindLong(1, primaryKey);
        }

        // A null payload leaves KEY_DATA NULL.
        byte[] keyData = entity.getPayload();
        if (keyData != null) {
            stmt.bindBlob(2, keyData);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IdBlob entity) {
        // Same bindings as the DatabaseStatement overload. Clearing first keeps a skipped null
        // from reusing the last row's value.
        stmt.clearBindings();

        Long primaryKey = entity.getId();
        if (primaryKey != null) {
            stmt.bindLong(1, primaryKey);
        }

        byte[] keyData = entity.getPayload();
        if (keyData != null) {
            stmt.bindBlob(2, keyData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public IdBlob readEntity(Cursor cursor, int offset) {
        IdBlob entity = new IdBlob(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryKey
                cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1) // keyData
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, IdBlob entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPayload(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(IdBlob entity, long rowId) {
        // Writes the rowid SQLite assigned back onto the object: an object inserted with a null id
        // and given rowid 5 then returns 5 from getId.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(IdBlob entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IdBlob entity) {
        // Reports whether the object has a key yet; after an insert it does, because
        // updateKeyAfterInsert sets it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class refresh an existing object in place through the three-argument
        // readEntity.
        return true;
    }
}
