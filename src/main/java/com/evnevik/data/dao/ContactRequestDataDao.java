/*
 * Maps ContactRequest objects to rows of a seven-column table keyed by a text id, for greenDAO's
 * AbstractDao. bindValues writes each non-null getter to the parameter at its property ordinal
 * plus one. readKey and the readEntity overloads read the same columns in the same order from a
 * cursor offset. Six columns are text, and createdAt is a nullable REAL read and written as a
 * Double. Properties, createTable, bindValues and readEntity must agree on column order, since
 * they use position, not name.
 */
package com.evnevik.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnevik.data.contacts.request.entity.ContactRequest;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTACT_REQUEST_DATA": contact requests (columns as in ContactRequestTableMigration and ProfileOneToOneConversationMigration).
 */
public class ContactRequestDataDao extends AbstractDao<ContactRequest, String> {

    public static final String TABLENAME = "CONTACT_REQUEST_DATA";

    /** Properties of entity ContactRequest, for QueryBuilder and column names. */
    public static class Properties {
        public final static Property id = new Property(0, String.class, "id", true, "ID");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property handle = new Property(2, String.class, "handle", false, "HANDLE");
        public final static Property avatarUrl = new Property(3, String.class, "avatarUrl", false, "AVATAR_URL");
        /**
         * The property is named status but its column is CONTACT_REQUEST_STATUS. Queries built
         * from Properties use the column name, and raw SQL must use it too.
         */
        public final static Property status = new Property(4, String.class, "status", false, "CONTACT_REQUEST_STATUS");
        /**
         * Stored as REAL; a null Double leaves the column NULL rather than 0.
         */
        public final static Property createdAt = new Property(5, Double.class, "createdAt", false, "CREATED_AT");
        public final static Property oneToOneConversationId = new Property(6, String.class, "oneToOneConversationId", false, "ONE_TO_ONE_CONVERSATION_ID");
    }

    public ContactRequestDataDao(DaoConfig config) {
        super(config);
    }

    public ContactRequestDataDao(DaoConfig config, TungstenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With the flag set, creating a table that already exists is a no-op instead of an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_REQUEST_DATA\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"HANDLE\" TEXT," + // 2: handle
                "\"AVATAR_URL\" TEXT," + // 3: avatarUrl
                "\"CONTACT_REQUEST_STATUS\" TEXT," + // 4: status
                "\"CREATED_AT\" REAL," + // 5: createdAt
                "\"ONE_TO_ONE_CONVERSATION_ID\" TEXT);"); // 6: oneToOneConversationId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_REQUEST_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactRequest entity) {
        // greenDAO reuses prepared statements, so the old bindings are cleared first. Otherwise a
        // null field, which is skipped below, would keep the previous row's value instead of
        // becoming NULL.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String handle = entity.getHandle();
        if (handle != null) {
            stmt.bindString(3, handle);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(4, avatarUrl);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }

        Double createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // Unboxes the Double; the null check above keeps this from throwing.
            stmt.bindDouble(6, createdAt);
        }

        String oneToOneConversationId = entity.getOneToOneConversationId();
        if (oneToOneConversationId != null) {
            stmt.bindString(7, oneToOneConversationId);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload; the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactRequest entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String handle = entity.getHandle();
        if (handle != null) {
            stmt.bindString(3, handle);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(4, avatarUrl);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }

        Double createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindDouble(6, createdAt);
        }

        String oneToOneConversationId = entity.getOneToOneConversationId();
        if (oneToOneConversationId != null) {
            stmt.bindString(7, oneToOneConversationId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this table's block, which starts at offset in the cursor
        // row, not always at 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ContactRequest readEntity(Cursor cursor, int offset) {
        // NULL columns become null rather than the default of getString or getDouble, so an absent
        // createdAt stays null, not 0.0.
        ContactRequest entity = new ContactRequest(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // handle
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatarUrl
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // status
                cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // createdAt
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // oneToOneConversationId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContactRequest entity, int offset) {
        // Overwrites every field from the row, the id included, and sets absent values to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHandle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatarUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreatedAt(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setOneToOneConversationId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(ContactRequest entity, long rowId) {
        // The key is the text id already on the object; the SQLite rowId is not used.
        return entity.getId();
    }

    @Override
    public String getKey(ContactRequest entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContactRequest entity) {
        // Without an id the record has no key, and an insert fails on the NOT NULL primary key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to reload an existing object through the three-argument
        // readEntity.
        return true;
    }
}
