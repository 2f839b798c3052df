/*
 * Persists IntValue entities in a one-column table whose INTEGER PRIMARY KEY is the entity's int
 * value itself. Writes bind that value, reads rebuild an IntValue from it, and the value widened
 * to long serves as the greenDAO key.
 */
package com.evnevik.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnevik.data.entity.IntValue;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MOCK_ENTITY": a single int column; the value is the key.
 */
public class MockEntityDao extends AbstractDao<IntValue, Long> {

    public static final String TABLENAME = "MOCK_ENTITY";

    /** Properties of entity IntValue, for QueryBuilder and column names. */
    public static class Properties {
        /**
         * The only property is both the data and the primary key, at ordinal 0 and bind index 1.
         */
        public final static Property value = new Property(0, int.class, "value", true, "VALUE");
    }

    public MockEntityDao(DaoConfig config) {
        super(config);
    }

    public MockEntityDao(DaoConfig config, TungstenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid, so VALUE and the row's rowid are the
        // same number.
        db.execSQL("CREATE TABLE " + constraint + "\"MOCK_ENTITY\" (" +
                "\"VALUE\" INTEGER PRIMARY KEY NOT NULL);"); // 0: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOCK_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IntValue entity) {
        stmt.clearBindings();
        // The int value widens to long, and because it is a primitive it is always bound and never
        // NULL.
        stmt.bindLong(1, entity.getValue());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IntValue entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getValue());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public IntValue readEntity(Cursor cursor, int offset) {
        // getInt reads the column without a null check, which the NOT NULL constraint allows.
        IntValue entity = new IntValue(
                cursor.getInt(offset + 0) // value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, IntValue entity, int offset) {
        entity.setValue(cursor.getInt(offset + 0));
    }

    /**
     * Nothing is written back, because VALUE is the rowid and rowId already equals the entity's
     * value; inserting 7, for example, returns 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(IntValue entity, long rowId) {
        return rowId;
    }

    /**
     * Widens the int to a Long key, so value 7 gives 7L; the result is null only for a null
     * entity.
     */
    @Override
    public Long getKey(IntValue entity) {
        if (entity != null) {
            return Long.valueOf(entity.getValue());
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IntValue entity) {
        return Long.valueOf(entity.getValue()) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
