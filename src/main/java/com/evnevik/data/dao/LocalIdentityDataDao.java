/*
 * Maps KeyedBlob objects to rows of a two-column SQLite table through greenDAO: a text key column
 * and a nullable blob column. greenDAO uses createTable and dropTable for schema setup, a
 * bindValues overload to fill insert and update statements, and readKey or readEntity to turn
 * cursor rows back into objects. Statement parameter n and cursor column offset plus n-1 must name
 * the same column in every method, matching the Properties ordinals.
 */
package com.evnevik.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnevik.data.entity.KeyedBlob;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_IDENTITY_DATA".
*/
public class LocalIdentityDataDao extends AbstractDao<KeyedBlob, String> {

    public static final String TABLENAME = "LOCAL_IDENTITY_DATA";

    /**
     * Properties of entity KeyedBlob.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks the primary key, and the ordinals match the cursor
         * offsets used below.
         */
        public final static Property identifier = new Property(0, String.class, "identifier", true, "IDENTIFIER");
        public final static Property identityData = new Property(1, byte[].class, "identityData", false, "IDENTITY_DATA");
    }

    public LocalIdentityDataDao(DaoConfig config) {
        super(config);
    }
    
    public LocalIdentityDataDao(DaoConfig config, TungstenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_IDENTITY_DATA\" (" + //
                "\"IDENTIFIER\" TEXT PRIMARY KEY NOT NULL ," + // 0: identifier
                "\"IDENTITY_DATA\" BLOB);"); // 1: identityData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_IDENTITY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KeyedBlob entity) {
        // The statement is reused, so clearing first makes a null field bind as SQL NULL instead
        // of keeping the previous entity's value; a null key then makes the NOT NULL primary key
        // reject the row.
        stmt.clearBindings();
 
        String identifier = entity.getKey();
        if (identifier != null) {
            stmt.bindString(1, identifier);
        }
 
        byte[] identityData = entity.getPayload();
        if (identityData != null) {
            stmt.bindBlob(2, identityData);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KeyedBlob entity) {
        // Binds the same parameters as the DatabaseStatement overload above, so the two must be
        // changed together.
        stmt.clearBindings();
 
        String identifier = entity.getKey();
        if (identifier != null) {
            stmt.bindString(1, identifier);
        }
 
        byte[] identityData = entity.getPayload();
        if (identityData != null) {
            stmt.bindBlob(2, identityData);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets this table's columns start partway through a joined cursor; with offset
        // 3, the key comes from column 3 and the blob from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public KeyedBlob readEntity(Cursor cursor, int offset) {
        KeyedBlob entity = new KeyedBlob( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1) // identityData
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, KeyedBlob entity, int offset) {
        // Refreshes an existing instance in place, reading columns in the same order as the
        // constructor call above.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPayload(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(KeyedBlob entity, long rowId) {
        // A text key cannot be taken from the row id
        return entity.getKey();
    }
    
    @Override
    public String getKey(KeyedBlob entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KeyedBlob entity) {
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because both fields have setters, so greenDAO may refresh a loaded instance in
        // place through the three-argument readEntity.
        return true;
    }
    
}
