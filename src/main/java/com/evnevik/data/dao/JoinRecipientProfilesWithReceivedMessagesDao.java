/*
 * Stores ProfileConversationRecord entities as rows pairing a profile id with a conversation id
 * under an auto-assigned long _id. Writes bind the three fields in column order, reads rebuild
 * records from a cursor at a given offset, and an insert copies the SQLite rowid back into the
 * record. ProfileDataDao joins this table on PROFILE_ID and filters on CONVERSATION_ID to list
 * profiles for a given message id.
 */
package com.evnevik.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnevik.data.user.entity.ProfileConversationRecord;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "JOIN_RECIPIENT_PROFILES_WITH_RECEIVED_MESSAGES": which recipient profiles received which messages.
 */
public class JoinRecipientProfilesWithReceivedMessagesDao extends AbstractDao<ProfileConversationRecord, Long> {

    public static final String TABLENAME = "JOIN_RECIPIENT_PROFILES_WITH_RECEIVED_MESSAGES";

    /** Properties of entity ProfileConversationRecord, for QueryBuilder and column names. */
    public static class Properties {
        /**
         * Ordinals match cursor offsets and are one less than bind indices; Id is the primary key
         * in SQLite's _id rowid column.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property ProfileId = new Property(1, String.class, "ProfileId", false, "PROFILE_ID");
        public final static Property ConversationId = new Property(2, String.class, "ConversationId", false, "CONVERSATION_ID");
    }

    public JoinRecipientProfilesWithReceivedMessagesDao(DaoConfig config) {
        super(config);
    }

    public JoinRecipientProfilesWithReceivedMessagesDao(DaoConfig config, TungstenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a second create on an existing table do nothing instead of raising
        // an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_RECIPIENT_PROFILES_WITH_RECEIVED_MESSAGES\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: Id
                "\"PROFILE_ID\" TEXT," + // 1: ProfileId
                "\"CONVERSATION_ID\" TEXT);"); // 2: ConversationId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOIN_RECIPIENT_PROFILES_WITH_RECEIVED_MESSAGES\"";
        db.execSQL(sql);
    }

    /**
     * Parameter indices are 1-based, so ordinal 0 binds at 1, ordinal 1 at 2 and ordinal 2 at 3;
     * the SQLiteStatement overload below must match.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileConversationRecord entity) {
        // Clearing first stops a null field from inheriting the previous record's binding on a
        // reused statement.
        stmt.clearBindings();

        Long Id = entity.getId();
        // Left NULL when absent, so the insert gets a fresh rowid from SQLite.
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
    protected final void bindValues(SQLiteStatement stmt, ProfileConversationRecord entity) {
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

    /**
     * Reads only the key column at offset, returning null when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new record through its three-argument constructor in Id, ProfileId, ConversationId
     * order; either string column may be NULL and then maps to null.
     */
    @Override
    public ProfileConversationRecord readEntity(Cursor cursor, int offset) {
        ProfileConversationRecord entity = new ProfileConversationRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ProfileId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // ConversationId
        );
        return entity;
    }

    /**
     * Refills an existing record instead of allocating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, ProfileConversationRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProfileId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConversationId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * The rowid SQLite gave the new row is the _id, so it is stored in the record and returned as
     * its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ProfileConversationRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProfileConversationRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null record and returns true only once the Id is set.
     */
    @Override
    public boolean hasKey(ProfileConversationRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
