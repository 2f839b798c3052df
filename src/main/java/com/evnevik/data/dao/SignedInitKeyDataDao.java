/*
 * Persists LabelledBlob objects in the SIGNED_INIT_KEY_DATA table for greenDAO's AbstractDao,
 * keyed by a text IDENTIFIER instead of a row id. createTable and dropTable manage the two-column
 * schema. The bindValues overloads write the key and blob into parameters 1 and 2, and readEntity
 * reads them back at the cursor offset. Because the caller chooses the key, updateKeyAfterInsert
 * returns the entity's own key rather than the SQLite rowid.
 */
package com.evnevik.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnevik.data.entity.LabelledBlob;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SIGNED_INIT_KEY_DATA": signed init keys by identifier.
 */
public class SignedInitKeyDataDao extends AbstractDao<LabelledBlob, String> {

    public static final String TABLENAME = "SIGNED_INIT_KEY_DATA";

    /** Properties of entity LabelledBlob, for QueryBuilder and column names. */
    public static class Properties {
        /**
         * The identifier is the primary key at ordinal 0, and keyData sits at ordinal 1.
         */
        public final static Property identifier = new Property(0, String.class, "identifier", true, "IDENTIFIER");
        public final static Property keyData = new Property(1, byte[].class, "keyData", false, "KEY_DATA");
    }

    public SignedInitKeyDataDao(DaoConfig config) {
        super(config);
    }

    public SignedInitKeyDataDao(DaoConfig config, TungstenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IDENTIFIER is TEXT PRIMARY KEY NOT NULL. It is not a rowid alias, so every row needs a
        // caller-supplied identifier, and inserting a second row with the same identifier violates
        // the key.
        db.execSQL("CREATE TABLE " + constraint + "\"SIGNED_INIT_KEY_DATA\" (" +
                "\"IDENTIFIER\" TEXT PRIMARY KEY NOT NULL," + // 0: identifier
                "\"KEY_DATA\" BLOB);"); // 1: keyData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SIGNED_INIT_KEY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LabelledBlob entity) {
        // Clearing the bindings means a null identifier leaves parameter 1 NULL. The NOT NULL
        // constraint then makes that insert fail instead of reusing a stale value.
        stmt.clearBindings();

        String identifier = entity.getKey();
        if (identifier != null) {
            stmt.bindString(1, identifier);
        }

        byte[] keyData = entity.getPayload();
        if (keyData != null) {
            stmt.bindBlob(2, keyData);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LabelledBlob entity) {
        // Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement.
        stmt.clearBindings();

        String identifier = entity.getKey();
        if (identifier != null) {
            stmt.bindString(1, identifier);
        }

        byte[] keyData = entity.getPayload();
        if (keyData != null) {
            stmt.bindBlob(2, keyData);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The string key is read from the first column of this entity's slice of the row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public LabelledBlob readEntity(Cursor cursor, int offset) {
        // For example, with offset 0 the identifier comes from column 0 and keyData from column 1,
        // and a NULL blob gives a null payload.
        LabelledBlob entity = new LabelledBlob(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // identifier
                cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1) // keyData
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LabelledBlob entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPayload(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(LabelledBlob entity, long rowId) {
        // rowId is ignored because the key is the identifier the entity already carries.
        return entity.getKey();
    }

    @Override
    public String getKey(LabelledBlob entity) {
        if (entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LabelledBlob entity) {
        // An entity with a non-null identifier counts as already keyed, so AbstractDao.save
        // updates it instead of inserting.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
