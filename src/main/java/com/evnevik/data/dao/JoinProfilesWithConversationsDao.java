/*
 * Maps each JoinProfilesWithConversations entity to one SQLite row linking a profile to a
 * conversation, with a read position, three flags and three share toggles, and maps rows back.
 * Writes go through the two bindValues overloads, which fill statement parameters in the column
 * order fixed by Properties and createTable. Reads go through readKey and the readEntity
 * overloads, which take the same columns starting at a cursor offset. The long _id is assigned by
 * SQLite on insert when the entity has none, and updateKeyAfterInsert copies it back into the
 * entity. ProfileDataDao joins this table on PROFILE_ID to list a conversation's profiles.
 */
package com.evnevik.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnevik.data.user.entity.JoinProfilesWithConversations;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "JOIN_PROFILES_WITH_CONVERSATIONS": members of each conversation with their read state, flags and the three share settings (ShareSettingsMigration).
 */
public class JoinProfilesWithConversationsDao extends AbstractDao<JoinProfilesWithConversations, Long> {

    public static final String TABLENAME = "JOIN_PROFILES_WITH_CONVERSATIONS";

    /** Properties of entity JoinProfilesWithConversations, for QueryBuilder and column names. */
    public static class Properties {
        /**
         * Ordinal 0 is the column's cursor offset and one less than its bind index; true marks the
         * primary key, stored in SQLite's rowid column _id.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property ProfileId = new Property(1, String.class, "ProfileId", false, "PROFILE_ID");
        public final static Property ConversationId = new Property(2, String.class, "ConversationId", false, "CONVERSATION_ID");
        public final static Property LastReadAt = new Property(3, Double.class, "LastReadAt", false, "LAST_READ_AT");
        public final static Property LastReadMessageId = new Property(4, String.class, "LastReadMessageId", false, "LAST_READ_MESSAGE_ID");
        /**
         * The six boolean properties use primitive boolean, so their columns are NOT NULL and are
         * read without a null check.
         */
        public final static Property Pinned = new Property(5, boolean.class, "Pinned", false, "PINNED");
        public final static Property Muted = new Property(6, boolean.class, "Muted", false, "MUTED");
        public final static Property Archived = new Property(7, boolean.class, "Archived", false, "ARCHIVED");
        public final static Property CopyAndShareMessagesEnabled = new Property(8, boolean.class, "CopyAndShareMessagesEnabled", false, "COPY_AND_SHARE_MESSAGES_ENABLED");
        public final static Property ShareImagesAndVideosEnabled = new Property(9, boolean.class, "ShareImagesAndVideosEnabled", false, "SHARE_IMAGES_AND_VIDEOS_ENABLED");
        public final static Property ShareFilesEnabled = new Property(10, boolean.class, "ShareFilesEnabled", false, "SHARE_FILES_ENABLED");
    }

    public JoinProfilesWithConversationsDao(DaoConfig config) {
        super(config);
    }

    public JoinProfilesWithConversationsDao(DaoConfig config, TungstenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false it fails in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_PROFILES_WITH_CONVERSATIONS\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: Id
                "\"PROFILE_ID\" TEXT," + // 1: ProfileId
                "\"CONVERSATION_ID\" TEXT," + // 2: ConversationId
                "\"LAST_READ_AT\" REAL," + // 3: LastReadAt
                "\"LAST_READ_MESSAGE_ID\" TEXT," + // 4: LastReadMessageId
                "\"PINNED\" INTEGER NOT NULL," + // 5: Pinned
                "\"MUTED\" INTEGER NOT NULL," + // 6: Muted
                "\"ARCHIVED\" INTEGER NOT NULL," + // 7: Archived
                "\"COPY_AND_SHARE_MESSAGES_ENABLED\" INTEGER NOT NULL," + // 8: CopyAndShareMessagesEnabled
                "\"SHARE_IMAGES_AND_VIDEOS_ENABLED\" INTEGER NOT NULL," + // 9: ShareImagesAndVideosEnabled
                "\"SHARE_FILES_ENABLED\" INTEGER NOT NULL);"); // 10: ShareFilesEnabled
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOIN_PROFILES_WITH_CONVERSATIONS\"";
        db.execSQL(sql);
    }

    /**
     * Binds for greenDAO's Database wrapper, and the SQLiteStatement overload below must bind the
     * same values at the same indices; parameter indices are 1-based, so column ordinal n goes to
     * index n+1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, JoinProfilesWithConversations entity) {
        // Statements are reused between entities, so old bindings are cleared first; a field
        // skipped below is then bound as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long Id = entity.getId();
        // A null Id stays unbound and so NULL, which on insert lets SQLite pick the next rowid for
        // the INTEGER PRIMARY KEY.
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

        Double LastReadAt = entity.getLastReadAt();
        if (LastReadAt != null) {
            stmt.bindDouble(4, LastReadAt);
        }

        String LastReadMessageId = entity.getLastReadMessageId();
        if (LastReadMessageId != null) {
            stmt.bindString(5, LastReadMessageId);
        }
        // Booleans go in as 1 or 0; for example, pinned true binds 1 at index 6, which is column
        // PINNED at ordinal 5.
        stmt.bindLong(6, entity.isPinned() ? 1L: 0L);
        stmt.bindLong(7, entity.isMuted() ? 1L: 0L);
        stmt.bindLong(8, entity.isArchived() ? 1L: 0L);
        stmt.bindLong(9, entity.isCopyAndShareMessagesEnabled() ? 1L: 0L);
        stmt.bindLong(10, entity.isShareImagesAndVideosEnabled() ? 1L: 0L);
        stmt.bindLong(11, entity.isShareFilesEnabled() ? 1L: 0L);
    }

    /**
     * Same mapping as the DatabaseStatement overload, for a raw Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, JoinProfilesWithConversations entity) {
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

        Double LastReadAt = entity.getLastReadAt();
        if (LastReadAt != null) {
            stmt.bindDouble(4, LastReadAt);
        }

        String LastReadMessageId = entity.getLastReadMessageId();
        if (LastReadMessageId != null) {
            stmt.bindString(5, LastReadMessageId);
        }
        stmt.bindLong(6, entity.isPinned() ? 1L: 0L);
        stmt.bindLong(7, entity.isMuted() ? 1L: 0L);
        stmt.bindLong(8, entity.isArchived() ? 1L: 0L);
        stmt.bindLong(9, entity.isCopyAndShareMessagesEnabled() ? 1L: 0L);
        stmt.bindLong(10, entity.isShareImagesAndVideosEnabled() ? 1L: 0L);
        stmt.bindLong(11, entity.isShareFilesEnabled() ? 1L: 0L);
    }

    /**
     * The offset is where this entity's columns begin in the cursor row, so a joined query can
     * place them after other columns; for example, offset 4 reads _id from column 4.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public JoinProfilesWithConversations readEntity(Cursor cursor, int offset) {
        JoinProfilesWithConversations entity = new JoinProfilesWithConversations();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Overwrites every field of an existing entity, in column order, from the row at offset.
     */
    @Override
    public void readEntity(Cursor cursor, JoinProfilesWithConversations entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProfileId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConversationId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // LAST_READ_AT is REAL, and a NULL column leaves the Double null rather than 0.0.
        entity.setLastReadAt(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setLastReadMessageId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any nonzero stored value counts as true.
        entity.setPinned(cursor.getShort(offset + 5) != 0);
        entity.setMuted(cursor.getShort(offset + 6) != 0);
        entity.setArchived(cursor.getShort(offset + 7) != 0);
        entity.setCopyAndShareMessagesEnabled(cursor.getShort(offset + 8) != 0);
        entity.setShareImagesAndVideosEnabled(cursor.getShort(offset + 9) != 0);
        entity.setShareFilesEnabled(cursor.getShort(offset + 10) != 0);
    }

    /**
     * Called after an insert, the new rowid is the _id, so it is written into the entity; rowId
     * 42, for example, becomes both the entity's Id and the returned key.
     */
    @Override
    protected final Long updateKeyAfterInsert(JoinProfilesWithConversations entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(JoinProfilesWithConversations entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this requires a non-null entity; it returns true only once the Id is set.
     */
    @Override
    public boolean hasKey(JoinProfilesWithConversations entity) {
        return entity.getId() != null;
    }

    /**
     * Allows greenDAO's update methods for this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
