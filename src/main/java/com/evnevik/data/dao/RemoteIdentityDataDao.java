/*
 * Maps RemoteIdentityDataDao rows to TaggedBlob objects through greenDAO's AbstractDao, which
 * calls these methods when it inserts, updates and loads. createTable and dropTable manage the
 * four-column schema. The two bindValues overloads write an entity's getters into statement
 * parameters 1 to 4, and the two readEntity forms read the same columns back from a cursor. The
 * key is the SQLite row id: updateKeyAfterInsert copies it into a newly inserted entity, and
 * readKey, getKey and hasKey expose it. Column order must match across createTable, Properties and
 * the bind and read methods.
 */
package com.evnevik.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnevik.data.entity.TaggedBlob;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REMOTE_IDENTITY_DATA": identity keys of other devices, by name and device id.
 */
public class RemoteIdentityDataDao extends AbstractDao<TaggedBlob, Long> {

    public static final String TABLENAME = "REMOTE_IDENTITY_DATA";

    /** Properties of entity TaggedBlob, for QueryBuilder and column names. */
    public static class Properties {
        /**
         * Each ordinal (0 to 3) is the column position that readEntity adds to the cursor offset.
         * The true flag marks id as the primary key, stored in the "_id" column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property deviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property keyData = new Property(3, byte[].class, "keyData", false, "KEY_DATA");
    }

    public RemoteIdentityDataDao(DaoConfig config) {
        super(config);
    }

    public RemoteIdentityDataDao(DaoConfig config, TungstenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring "_id" as INTEGER PRIMARY KEY makes it SQLite's rowid. An insert with a NULL id
        // therefore gets a new number, which updateKeyAfterInsert then stores in the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"REMOTE_IDENTITY_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DEVICE_ID\" TEXT," + // 2: deviceId
                "\"KEY_DATA\" BLOB);"); // 3: keyData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMOTE_IDENTITY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaggedBlob entity) {
        // The statement can be reused, and null fields below are skipped rather than bound.
        // Clearing first makes those skipped fields NULL instead of keeping the previous entity's
        // values.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so SQLite picks the id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        // getCategory fills DEVICE_ID and getPayload fills KEY_DATA. Parameter indices are
        // one-based, so the column with ordinal n binds to index n+1.
        String deviceId = entity.getCategory();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }

        byte[] keyData = entity.getPayload();
        if (keyData != null) {
            stmt.bindBlob(4, keyData);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaggedBlob entity) {
        // These bindings match the DatabaseStatement overload above, so a change to one overload
        // must be made to both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String deviceId = entity.getCategory();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }

        byte[] keyData = entity.getPayload();
        if (keyData != null) {
            stmt.bindBlob(4, keyData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so that a NULL key comes back as null rather than whatever
        // getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TaggedBlob readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. For example, with offset
        // 4, id is read from column 4 and KEY_DATA from column 7.
        TaggedBlob entity = new TaggedBlob(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
                cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3) // keyData
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TaggedBlob entity, int offset) {
        // Refills an existing instance in place, with the same null handling as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPayload(cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(TaggedBlob entity, long rowId) {
        // For this table rowId equals "_id", so the entity receives the key SQLite assigned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TaggedBlob entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaggedBlob entity) {
        // true means the entity already has an id, so AbstractDao.save updates its row instead of
        // inserting a new one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
