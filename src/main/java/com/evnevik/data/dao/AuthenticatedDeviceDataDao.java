/*
 * Maps PushRecord objects to rows of a five-column table keyed by a text id, for greenDAO's
 * AbstractDao. Writes go through bindValues, which binds each non-null getter to the parameter at
 * its property ordinal plus one. Reads go through readKey and the readEntity overloads, which read
 * the same columns in the same order starting at a cursor offset. Properties, createTable,
 * bindValues and readEntity must list the columns in one order, because each relies on position
 * rather than name.
 */
package com.evnevik.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnevik.data.push.model.PushRecord;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AUTHENTICATED_DEVICE_DATA": this device as authenticated with the push service.
 */
public class AuthenticatedDeviceDataDao extends AbstractDao<PushRecord, String> {

    public static final String TABLENAME = "AUTHENTICATED_DEVICE_DATA";

    /** Properties of entity PushRecord, for QueryBuilder and column names. */
    public static class Properties {
        /**
         * The ordinal is the column's position in the table and in the cursor; the true flag marks
         * Id as the primary key.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
        public final static Property SdkId = new Property(1, String.class, "SdkId", false, "SDK_ID");
        public final static Property MulticastId = new Property(2, String.class, "MulticastId", false, "MULTICAST_ID");
        public final static Property Token = new Property(3, String.class, "Token", false, "TOKEN");
        public final static Property Name = new Property(4, String.class, "Name", false, "NAME");
    }

    public AuthenticatedDeviceDataDao(DaoConfig config) {
        super(config);
    }

    public AuthenticatedDeviceDataDao(DaoConfig config, TungstenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With the flag set, the statement does nothing when the table already exists, so repeated
        // calls do not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUTHENTICATED_DEVICE_DATA\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: Id
                "\"SDK_ID\" TEXT," + // 1: SdkId
                "\"MULTICAST_ID\" TEXT," + // 2: MulticastId
                "\"TOKEN\" TEXT," + // 3: Token
                "\"NAME\" TEXT);"); // 4: Name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTHENTICATED_DEVICE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PushRecord entity) {
        // greenDAO reuses prepared statements, so the old bindings are cleared first. Without
        // this, a null field, which is skipped below, would keep the previous row's value instead
        // of being NULL.
        stmt.clearBindings();

        String Id = entity.getId();
        if (Id != null) {
            // Parameter indices start at 1, so the column with ordinal 0 binds to index 1.
            stmt.bindString(1, Id);
        }

        String SdkId = entity.getSdkId();
        if (SdkId != null) {
            stmt.bindString(2, SdkId);
        }

        String MulticastId = entity.getMulticastId();
        if (MulticastId != null) {
            stmt.bindString(3, MulticastId);
        }

        String Token = entity.getToken();
        if (Token != null) {
            stmt.bindString(4, Token);
        }

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(5, Name);
        }
    }

    /**
     * Binds exactly like the DatabaseStatement overload; a change to one must be made to the
     * other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PushRecord entity) {
        stmt.clearBindings();

        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }

        String SdkId = entity.getSdkId();
        if (SdkId != null) {
            stmt.bindString(2, SdkId);
        }

        String MulticastId = entity.getMulticastId();
        if (MulticastId != null) {
            stmt.bindString(3, MulticastId);
        }

        String Token = entity.getToken();
        if (Token != null) {
            stmt.bindString(4, Token);
        }

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(5, Name);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row. It is not 0 when the row
        // comes from a join.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public PushRecord readEntity(Cursor cursor, int offset) {
        PushRecord entity = new PushRecord(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // SdkId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // MulticastId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Token
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // Name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PushRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSdkId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMulticastId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(PushRecord entity, long rowId) {
        // The key is the text id the caller set, so the SQLite rowId is ignored and nothing is
        // written back.
        return entity.getId();
    }

    @Override
    public String getKey(PushRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PushRecord entity) {
        // A null id means the record has no key, and inserting such a record fails on the NOT NULL
        // primary key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class refresh an existing object in place through the three-argument
        // readEntity.
        return true;
    }
}
