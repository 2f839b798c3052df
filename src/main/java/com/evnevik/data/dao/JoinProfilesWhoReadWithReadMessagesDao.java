/*
 * Maps ProfileConversationRef objects, each pairing a profile id with a conversation id, to rows
 * with an integer key assigned by SQLite. bindValues writes the id, profile id and conversation id
 * to parameters 1 to 3, and readKey and the readEntity overloads read them back in the same order
 * from a cursor offset. After an insert with a null id, updateKeyAfterInsert copies the new rowid
 * onto the object, so later updates and deletes can find the row by key.
 */
package com.evnevik.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnevik.data.user.entity.ProfileConversationRef;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "JOIN_PROFILES_WHO_READ_WITH_READ_MESSAGES": which profiles read which messages.
 */
public class JoinProfilesWhoReadWithReadMessagesDao extends AbstractDao<ProfileConversationRef, Long> {

    public static final String TABLENAME = "JOIN_PROFILES_WHO_READ_WITH_READ_MESSAGES";

    /** Properties of entity ProfileConversationRef, for QueryBuilder and column names. */
    public static class Properties {
        /**
         * The key column is _id, an INTEGER PRIMARY KEY, which SQLite treats as the rowid.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property ProfileId = new Property(1, String.class, "ProfileId", false, "PROFILE_ID");
        public final static Property ConversationId = new Property(2, String.class, "ConversationId", false, "CONVERSATION_ID");
    }

    public JoinProfilesWhoReadWithReadMessagesDao(DaoConfig config) {
        super(config);
    }

    public JoinProfilesWhoReadWithReadMessagesDao(DaoConfig config, TungstenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Neither id column is NOT NULL or unique, so the table can hold rows with a missing id
        // and the same pair more than once. Callers that want one row per pair must check before
        // inserting.
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_PROFILES_WHO_READ_WITH_READ_MESSAGES\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: Id
                "\"PROFILE_ID\" TEXT," + // 1: ProfileId
                "\"CONVERSATION_ID\" TEXT);"); // 2: ConversationId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOIN_PROFILES_WHO_READ_WITH_READ_MESSAGES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileConversationRef entity) {
        // greenDAO reuses statements, so earlier bindings are cleared first. A null field skipped
        // below then stays NULL rather than taking the previous row's value.
        stmt.clearBindings();

        Long Id = entity.getId();
        // A null id stays unbound, which lets SQLite choose the key on insert.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String ProfileId = entity.getProfileId();
        if (ProfileId != null) {
            stmt.bindString(2, ProfileId);
        }

        String ConversationId = entity.getConversationId();
        if (ConversationId != null) {
            stmt.bindString(3, ConversationId);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload; the two must bind the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileConversationRef entity) {
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String ProfileId = entity.getProfileId();
        if (ProfileId != null) {
            stmt.bindString(2, ProfileId);
        }

        String ConversationId = entity.getConversationId();
        if (ConversationId != null) {
            stmt.bindString(3, ConversationId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the start of this table's columns in the cursor row, which lets joined queries
        // read the key too.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProfileConversationRef readEntity(Cursor cursor, int offset) {
        ProfileConversationRef entity = new ProfileConversationRef(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ProfileId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // ConversationId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProfileConversationRef entity, int offset) {
        // Replaces every field of the given object from the row, with NULL columns becoming null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProfileId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConversationId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProfileConversationRef entity, long rowId) {
        // rowId is the value SQLite gave the new row, for example 12. Setting it on the object
        // keeps the object and the row matched.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProfileConversationRef entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProfileConversationRef entity) {
        // Reports whether the object has a key yet; updateKeyAfterInsert makes this true after an
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class refresh an existing object in place through the three-argument
        // readEntity.
        return true;
    }
}
