/*
 * Maps ProfileRecord entities to a 20-column SQLite table keyed by a string ID, and resolves two
 * to-many lookups of profiles through the join tables of the other DAOs. Writes go through two
 * bindValues overloads that must bind identical values at identical 1-based indices. Reads either
 * rebuild records with the constructor or refill them with setters, both in Properties order.
 * Because the key is text rather than the rowid, it comes from the entity, not from SQLite. The
 * two query methods build their join queries once on first use, cache them in instance fields
 * shared by all threads, and run a per-thread copy with the caller's id.
 */
package com.evnevik.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnevik.data.user.entity.ProfileRecord;
import java.util.List;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import com.evnevik.data.user.entity.JoinProfilesWithConversations;
import com.evnevik.data.user.entity.ProfileConversationRecord;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PROFILE_DATA": stored profiles (see ProfileMapper).
 */
public class ProfileDataDao extends AbstractDao<ProfileRecord, String> {

    public static final String TABLENAME = "PROFILE_DATA";
    /**
     * Cached query for _queryMessageData_Recipients, null until its first call and reused after
     * that; it is built under synchronized(this).
     */
    private Query<ProfileRecord> messageData_RecipientsQuery;
    /**
     * Cached query for _queryConversationData_ProfileList, built on first use in the same way.
     */
    private Query<ProfileRecord> conversationData_ProfileListQuery;

    /** Properties of entity ProfileRecord, for QueryBuilder and column names. */
    public static class Properties {
        /**
         * Id is the primary key in a TEXT column named ID, so unlike in the join DAOs it is not
         * SQLite's rowid and must come from the entity.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property Handle = new Property(2, String.class, "Handle", false, "HANDLE");
        public final static Property Name = new Property(3, String.class, "Name", false, "NAME");
        public final static Property AvatarUrl = new Property(4, String.class, "AvatarUrl", false, "AVATAR_URL");
        public final static Property PhoneNumber = new Property(5, String.class, "PhoneNumber", false, "PHONE_NUMBER");
        public final static Property CurrentStatus = new Property(6, String.class, "CurrentStatus", false, "CURRENT_STATUS");
        /**
         * The timestamp-like properties use boxed Long, so a null field maps to a NULL column,
         * while the five primitive booleans map to NOT NULL integers.
         */
        public final static Property CreatedAt = new Property(7, Long.class, "CreatedAt", false, "CREATED_AT");
        public final static Property LastSeenAt = new Property(8, Long.class, "LastSeenAt", false, "LAST_SEEN_AT");
        public final static Property MutedUntil = new Property(9, Long.class, "MutedUntil", false, "MUTED_UNTIL");
        public final static Property SuggestedSignedInitKeyPublicId = new Property(10, String.class, "SuggestedSignedInitKeyPublicId", false, "SUGGESTED_SIGNED_INIT_KEY_PUBLIC_ID");
        public final static Property HashedAddressBookEntry = new Property(11, String.class, "HashedAddressBookEntry", false, "HASHED_ADDRESS_BOOK_ENTRY");
        public final static Property Searchable = new Property(12, boolean.class, "Searchable", false, "SEARCHABLE");
        public final static Property Enabled = new Property(13, boolean.class, "Enabled", false, "ENABLED");
        public final static Property IsContact = new Property(14, boolean.class, "IsContact", false, "IS_CONTACT");
        public final static Property IsCurrentProfile = new Property(15, boolean.class, "IsCurrentProfile", false, "IS_CURRENT_PROFILE");
        public final static Property Status = new Property(16, String.class, "Status", false, "STATUS");
        public final static Property LastDiffSyncAt = new Property(17, Long.class, "LastDiffSyncAt", false, "LAST_DIFF_SYNC_AT");
        public final static Property Deleted = new Property(18, boolean.class, "Deleted", false, "DELETED");
        public final static Property OneToOneConversationId = new Property(19, String.class, "OneToOneConversationId", false, "ONE_TO_ONE_CONVERSATION_ID");
    }

    public ProfileDataDao(DaoConfig config) {
        super(config);
    }

    public ProfileDataDao(DaoConfig config, TungstenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated create into a no-op instead of an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here fixes every index used below: column n is Properties ordinal n,
        // cursor offset n and bind index n+1.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_DATA\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: Id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"HANDLE\" TEXT," + // 2: Handle
                "\"NAME\" TEXT," + // 3: Name
                "\"AVATAR_URL\" TEXT," + // 4: AvatarUrl
                "\"PHONE_NUMBER\" TEXT," + // 5: PhoneNumber
                "\"CURRENT_STATUS\" TEXT," + // 6: CurrentStatus
                "\"CREATED_AT\" INTEGER," + // 7: CreatedAt
                "\"LAST_SEEN_AT\" INTEGER," + // 8: LastSeenAt
                "\"MUTED_UNTIL\" INTEGER," + // 9: MutedUntil
                "\"SUGGESTED_SIGNED_INIT_KEY_PUBLIC_ID\" TEXT," + // 10: SuggestedSignedInitKeyPublicId
                "\"HASHED_ADDRESS_BOOK_ENTRY\" TEXT," + // 11: HashedAddressBookEntry
                "\"SEARCHABLE\" INTEGER NOT NULL," + // 12: Searchable
                "\"ENABLED\" INTEGER NOT NULL," + // 13: Enabled
                "\"IS_CONTACT\" INTEGER NOT NULL," + // 14: IsContact
                "\"IS_CURRENT_PROFILE\" INTEGER NOT NULL," + // 15: IsCurrentProfile
                "\"STATUS\" TEXT," + // 16: Status
                "\"LAST_DIFF_SYNC_AT\" INTEGER," + // 17: LastDiffSyncAt
                "\"DELETED\" INTEGER NOT NULL," + // 18: Deleted
                "\"ONE_TO_ONE_CONVERSATION_ID\" TEXT);"); // 19: OneToOneConversationId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Binds the record for greenDAO's Database wrapper; the SQLiteStatement overload below repeats
     * this, so a new column must be added to both with the same index.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileRecord entity) {
        // Bindings are cleared first because statements are reused, so each null field skipped
        // below ends up NULL rather than holding the previous record's value.
        stmt.clearBindings();

        String Id = entity.getId();
        // A null Id is left NULL, and the NOT NULL constraint on the ID column then makes an
        // insert of such a record fail.
        if (Id != null) {
            stmt.bindString(1, Id);
        }

        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(2, UserId);
        }

        String Handle = entity.getHandle();
        if (Handle != null) {
            stmt.bindString(3, Handle);
        }

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }

        String AvatarUrl = entity.getAvatarUrl();
        if (AvatarUrl != null) {
            stmt.bindString(5, AvatarUrl);
        }

        String PhoneNumber = entity.getPhoneNumber();
        if (PhoneNumber != null) {
            stmt.bindString(6, PhoneNumber);
        }

        String CurrentStatus = entity.getCurrentStatus();
        if (CurrentStatus != null) {
            stmt.bindString(7, CurrentStatus);
        }

        Long CreatedAt = entity.getCreatedAt();
        if (CreatedAt != null) {
            stmt.bindLong(8, CreatedAt);
        }

        Long LastSeenAt = entity.getLastSeenAt();
        if (LastSeenAt != null) {
            stmt.bindLong(9, LastSeenAt);
        }

        Long MutedUntil = entity.getMutedUntil();
        if (MutedUntil != null) {
            stmt.bindLong(10, MutedUntil);
        }

        String SuggestedSignedInitKeyPublicId = entity.getSuggestedSignedInitKeyPublicId();
        if (SuggestedSignedInitKeyPublicId != null) {
            stmt.bindString(11, SuggestedSignedInitKeyPublicId);
        }

        String HashedAddressBookEntry = entity.getHashedAddressBookEntry();
        if (HashedAddressBookEntry != null) {
            stmt.bindString(12, HashedAddressBookEntry);
        }
        // The four booleans go in as 1 or 0 at indices 13 to 16; a contact record, for example,
        // binds 1 at 15 for IS_CONTACT.
        stmt.bindLong(13, entity.isSearchable() ? 1L: 0L);
        stmt.bindLong(14, entity.isEnabled() ? 1L: 0L);
        stmt.bindLong(15, entity.isContact() ? 1L: 0L);
        stmt.bindLong(16, entity.isCurrentProfile() ? 1L: 0L);

        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(17, Status);
        }

        Long LastDiffSyncAt = entity.getLastDiffSyncAt();
        if (LastDiffSyncAt != null) {
            stmt.bindLong(18, LastDiffSyncAt);
        }
        // DELETED sits between two nullable columns, so it is always bound at 19 while 18 and 20
        // may stay NULL.
        stmt.bindLong(19, entity.isDeleted() ? 1L: 0L);

        String OneToOneConversationId = entity.getOneToOneConversationId();
        if (OneToOneConversationId != null) {
            stmt.bindString(20, OneToOneConversationId);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for a raw Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileRecord entity) {
        stmt.clearBindings();

        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }

        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(2, UserId);
        }

        String Handle = entity.getHandle();
        if (Handle != null) {
            stmt.bindString(3, Handle);
        }

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }

        String AvatarUrl = entity.getAvatarUrl();
        if (AvatarUrl != null) {
            stmt.bindString(5, AvatarUrl);
        }

        String PhoneNumber = entity.getPhoneNumber();
        if (PhoneNumber != null) {
            stmt.bindString(6, PhoneNumber);
        }

        String CurrentStatus = entity.getCurrentStatus();
        if (CurrentStatus != null) {
            stmt.bindString(7, CurrentStatus);
        }

        Long CreatedAt = entity.getCreatedAt();
        if (CreatedAt != null) {
            stmt.bindLong(8, CreatedAt);
        }

        Long LastSeenAt = entity.getLastSeenAt();
        if (LastSeenAt != null) {
            stmt.bindLong(9, LastSeenAt);
        }

        Long MutedUntil = entity.getMutedUntil();
        if (MutedUntil != null) {
            stmt.bindLong(10, MutedUntil);
        }

        String SuggestedSignedInitKeyPublicId = entity.getSuggestedSignedInitKeyPublicId();
        if (SuggestedSignedInitKeyPublicId != null) {
            stmt.bindString(11, SuggestedSignedInitKeyPublicId);
        }

        String HashedAddressBookEntry = entity.getHashedAddressBookEntry();
        if (HashedAddressBookEntry != null) {
            stmt.bindString(12, HashedAddressBookEntry);
        }
        stmt.bindLong(13, entity.isSearchable() ? 1L: 0L);
        stmt.bindLong(14, entity.isEnabled() ? 1L: 0L);
        stmt.bindLong(15, entity.isContact() ? 1L: 0L);
        stmt.bindLong(16, entity.isCurrentProfile() ? 1L: 0L);

        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(17, Status);
        }

        Long LastDiffSyncAt = entity.getLastDiffSyncAt();
        if (LastDiffSyncAt != null) {
            stmt.bindLong(18, LastDiffSyncAt);
        }
        stmt.bindLong(19, entity.isDeleted() ? 1L: 0L);

        String OneToOneConversationId = entity.getOneToOneConversationId();
        if (OneToOneConversationId != null) {
            stmt.bindString(20, OneToOneConversationId);
        }
    }

    /**
     * Reads the string key at offset, which is the first column of this entity in the cursor row.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Passes all twenty columns to the constructor in ordinal order; a NULL nullable column
     * becomes null, and each boolean column becomes true for any nonzero value.
     */
    @Override
    public ProfileRecord readEntity(Cursor cursor, int offset) {
        ProfileRecord entity = new ProfileRecord(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Handle
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Name
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // AvatarUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // PhoneNumber
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // CurrentStatus
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // CreatedAt
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // LastSeenAt
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // MutedUntil
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // SuggestedSignedInitKeyPublicId
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // HashedAddressBookEntry
                cursor.getShort(offset + 12) != 0, // Searchable
                cursor.getShort(offset + 13) != 0, // Enabled
                cursor.getShort(offset + 14) != 0, // IsContact
                cursor.getShort(offset + 15) != 0, // IsCurrentProfile
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // Status
                cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // LastDiffSyncAt
                cursor.getShort(offset + 18) != 0, // Deleted
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // OneToOneConversationId
        );
        return entity;
    }

    /**
     * Refills an existing record field by field from the row, overwriting every field.
     */
    @Override
    public void readEntity(Cursor cursor, ProfileRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHandle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatarUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhoneNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCurrentStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreatedAt(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setLastSeenAt(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setMutedUntil(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setSuggestedSignedInitKeyPublicId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHashedAddressBookEntry(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSearchable(cursor.getShort(offset + 12) != 0);
        entity.setEnabled(cursor.getShort(offset + 13) != 0);
        // The IS_CONTACT column feeds setContact and IS_CURRENT_PROFILE feeds setCurrentProfile,
        // matching the isContact and isCurrentProfile getters used when binding.
        entity.setContact(cursor.getShort(offset + 14) != 0);
        entity.setCurrentProfile(cursor.getShort(offset + 15) != 0);
        entity.setStatus(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLastDiffSyncAt(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setDeleted(cursor.getShort(offset + 18) != 0);
        entity.setOneToOneConversationId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
    }

    /**
     * The rowid of a text-keyed row is not its key, so rowId is ignored and the record's own Id is
     * returned.
     */
    @Override
    protected final String updateKeyAfterInsert(ProfileRecord entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(ProfileRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null record and returns true when its Id is set.
     */
    @Override
    public boolean hasKey(ProfileRecord entity) {
        return entity.getId() != null;
    }

    /**
     * Allows greenDAO's update methods for ProfileRecord.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "recipients" to-many relationship of MessageData2. */
    public List<ProfileRecord> _queryMessageData_Recipients(String messageId) {
        // Only the first call builds the query; the lock keeps two threads from building it at
        // once, and the built query is shared after that.
        synchronized (this) {
            if (messageData_RecipientsQuery == null) {
                QueryBuilder<ProfileRecord> queryBuilder = queryBuilder();
                // A join given only a property joins on this DAO's primary key, pairing
                // PROFILE_DATA.ID with the join table's PROFILE_ID; the where clause then filters
                // on the join table's CONVERSATION_ID, using messageId as its value.
                queryBuilder.join(ProfileConversationRecord.class, JoinRecipientProfilesWithReceivedMessagesDao.Properties.ProfileId)
                        .where(JoinRecipientProfilesWithReceivedMessagesDao.Properties.ConversationId.eq(messageId));
                // The messageId given here only fills the parameter at build time, and every call
                // overwrites it below.
                messageData_RecipientsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query instance, so setting parameter 0 here
        // does not race with other threads using the shared cached query.
        Query<ProfileRecord> query = messageData_RecipientsQuery.forCurrentThread();
        // Parameter 0 is the single where value, the CONVERSATION_ID compared against.
        query.setParameter(0, messageId);
        // A profile appears once per matching join row, and an id with no matching rows gives an
        // empty list.
        return query.list();
    }

    /** Internal query to resolve the "profileList" to-many relationship of ConversationData. */
    public List<ProfileRecord> _queryConversationData_ProfileList(String conversationId) {
        // Builds and caches the conversation query on first use, under the same lock as the other
        // cached query.
        synchronized (this) {
            if (conversationData_ProfileListQuery == null) {
                QueryBuilder<ProfileRecord> queryBuilder = queryBuilder();
                // Joins PROFILE_DATA.ID to PROFILE_ID of the profile-conversation table and keeps
                // rows whose CONVERSATION_ID equals the argument.
                queryBuilder.join(JoinProfilesWithConversations.class, JoinProfilesWithConversationsDao.Properties.ProfileId)
                        .where(JoinProfilesWithConversationsDao.Properties.ConversationId.eq(conversationId));
                conversationData_ProfileListQuery = queryBuilder.build();
            }
        }
        // Takes a per-thread copy of the shared query, so the parameter set next applies only to
        // this thread's call.
        Query<ProfileRecord> query = conversationData_ProfileListQuery.forCurrentThread();
        query.setParameter(0, conversationId);
        // Returns one entry per matching join row, or an empty list when the conversation has no
        // rows; two rows for profile p1 in conversation c1, for example, return p1 twice.
        return query.list();
    }

}
