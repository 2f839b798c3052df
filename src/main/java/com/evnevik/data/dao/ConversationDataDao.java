/*
 * Maps ConversationData objects to rows of the CONVERSATION_DATA SQLite table for greenDAO's
 * AbstractDao, which drives inserts, updates, loads and queries and calls back into the methods
 * here. On writes, bindEntity or bindValues fills statement parameters 1 to 12 in the order of the
 * Properties ordinals and the CREATE TABLE columns. On reads, readEntity pulls cursor columns
 * offset to offset+11 in that same order. The string ID column is the key, so the key methods
 * return the entity's id. The conversation type enum is stored as an integer through the shared
 * converter field, and attached entities receive the session kept by the two-argument constructor.
 */
package com.evnevik.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnevik.data.conversation.entity.ConversationData;
import com.evnevik.data.conversation.entity.ConversationType;
import com.evnevik.data.conversation.entity.ConversationTypeConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.rx.RxDao;

public class ConversationDataDao extends AbstractDao {
    public static final String TABLENAME = "CONVERSATION_DATA";
    /**
     * Null when the DAO is built with the one-argument constructor; attachEntity hands this value
     * to each entity, so entities attached by such a DAO get a null session.
     */
    private TungstenDaoSession daoSession;
    /**
     * One converter serves both the bind and read paths, so an enum written as an integer is read
     * back through the same mapping.
     */
    private final ConversationTypeConverter conversationTypeConverter = new ConversationTypeConverter();

    /**
     * Column metadata used by query builders; each ordinal equals the cursor offset read in
     * readEntity and is one less than the parameter index bound in bindEntity, so adding or moving
     * a column means changing all of these together with createTable.
     */
    public static class Properties {
        /**
         * The only property marked as primary key; its String type is why the DAO's key type is
         * String.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property AvatarUrlString = new Property(2, String.class, "avatarUrlString", false, "AVATAR_URL_STRING");
        public final static Property LastMessageDate = new Property(3, Long.class, "lastMessageDate", false, "LAST_MESSAGE_DATE");
        public final static Property CreatedAt = new Property(4, Long.class, "createdAt", false, "CREATED_AT");
        public final static Property MutedUntil = new Property(5, Long.class, "mutedUntil", false, "MUTED_UNTIL");
        public final static Property CreatorId = new Property(6, String.class, "creatorId", false, "CREATOR_ID");
        public final static Property LastReadAt = new Property(7, Double.class, "lastReadAt", false, "LAST_READ_AT");
        /**
         * Primitive boolean, so the column is NOT NULL and is always bound as 0 or 1.
         */
        public final static Property DeletedOnBackend = new Property(8, boolean.class, "deletedOnBackend", false, "DELETED_ON_BACKEND");
        public final static Property SentToBackend = new Property(9, boolean.class, "sentToBackend", false, "SENT_TO_BACKEND");
        public final static Property BurnOnReadTime = new Property(10, Integer.class, "burnOnReadTime", false, "BURN_ON_READ_TIME");
        /**
         * Declared as Integer because the stored value is the converter's integer, not the
         * ConversationType enum itself.
         */
        public final static Property ConversationType = new Property(11, Integer.class, "conversationType", false, "CONVERSATION_TYPE");
    }

    // Untyped overrides of the base DAO; each forwards to the typed method below.
    @Override
    protected Object updateKeyAfterInsert(Object o, long rowId) {
        return updateKeyAfterInsert((ConversationData) o, rowId);
    }

    @Override
    public void readEntity(Cursor cursor, Object o, int offset) {
        readEntity(cursor, (ConversationData) o, offset);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object o) {
        bindValues(stmt, (ConversationData) o);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object o) {
        // Forwards to bindEntity, the DatabaseStatement variant, not to bindValues; the two must
        // stay identical in column order.
        bindEntity(stmt, (ConversationData) o);
    }

    @Override
    public boolean hasKey(Object o) {
        return hasKey((ConversationData) o);
    }

    @Override
    public Object getKey(Object o) {
        return getKey((ConversationData) o);
    }

    @Override
    protected void attachEntity(Object o) {
        attachEntity((ConversationData) o);
    }

    // Typed views of the base DAO's query builder and Rx DAO, so callers get ConversationData back.
    @SuppressWarnings("unchecked")
    @Override
    public QueryBuilder<ConversationData> queryBuilder() {
        return super.queryBuilder();
    }

    @SuppressWarnings("unchecked")
    @Override
    public RxDao<ConversationData, String> rx() {
        return super.rx();
    }

    public ConversationDataDao(DaoConfig config) {
        super(config);
    }

    public ConversationDataDao(DaoConfig config, TungstenDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists; with false, SQLite rejects the statement for an existing
        // table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION_DATA\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"AVATAR_URL_STRING\" TEXT," + // 2: avatarUrlString
                "\"LAST_MESSAGE_DATE\" INTEGER," + // 3: lastMessageDate
                "\"CREATED_AT\" INTEGER," + // 4: createdAt
                "\"MUTED_UNTIL\" INTEGER," + // 5: mutedUntil
                "\"CREATOR_ID\" TEXT," + // 6: creatorId
                "\"LAST_READ_AT\" REAL," + // 7: lastReadAt
                "\"DELETED_ON_BACKEND\" INTEGER NOT NULL ," + // 8: deletedOnBackend
                "\"SENT_TO_BACKEND\" INTEGER NOT NULL ," + // 9: sentToBackend
                "\"BURN_ON_READ_TIME\" INTEGER," + // 10: burnOnReadTime
                "\"CONVERSATION_TYPE\" INTEGER);"); // 11: conversationType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is a no-op instead of an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION_DATA\"";
        db.execSQL(sql);
    }

    protected final void bindEntity(DatabaseStatement stmt, ConversationData entity) {
        // Clearing first resets every parameter to NULL, so each null field skipped below is
        // stored as SQL NULL rather than keeping a value bound for a previous entity when the
        // statement is reused.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String avatarUrlString = entity.getAvatarUrl();
        if (avatarUrlString != null) {
            stmt.bindString(3, avatarUrlString);
        }

        Long lastMessageDate = entity.getLastMessageDate();
        if (lastMessageDate != null) {
            stmt.bindLong(4, lastMessageDate);
        }

        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(5, createdAt);
        }

        Long mutedUntil = entity.getMutedUntil();
        if (mutedUntil != null) {
            stmt.bindLong(6, mutedUntil);
        }

        String creatorId = entity.getCreatorId();
        if (creatorId != null) {
            stmt.bindString(7, creatorId);
        }

        Double lastReadAt = entity.getLastReadAt();
        if (lastReadAt != null) {
            stmt.bindDouble(8, lastReadAt);
        }
        // Booleans are written as 1 or 0 unconditionally, matching the NOT NULL columns; for
        // example a conversation deleted on the backend stores 1 in DELETED_ON_BACKEND.
        stmt.bindLong(9, entity.isDeletedOnBackend() ? 1L : 0L);
        stmt.bindLong(10, entity.isSentToBackend() ? 1L : 0L);

        Integer burnOnReadTime = entity.getBurnOnReadTime();
        if (burnOnReadTime != null) {
            stmt.bindLong(11, burnOnReadTime);
        }

        ConversationType conversationType = entity.getConversationType();
        if (conversationType != null) {
            // The enum is stored only as the integer returned by the converter; readEntity turns
            // it back with convertToEntityProperty.
            stmt.bindLong(12, conversationTypeConverter.convertToDatabaseValue(conversationType));
        }
    }

    /**
     * Same mapping as bindEntity but for the platform SQLiteStatement; any column change has to be
     * made in both methods.
     */
    protected final void bindValues(SQLiteStatement stmt, ConversationData entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String avatarUrlString = entity.getAvatarUrl();
        if (avatarUrlString != null) {
            stmt.bindString(3, avatarUrlString);
        }

        Long lastMessageDate = entity.getLastMessageDate();
        if (lastMessageDate != null) {
            stmt.bindLong(4, lastMessageDate);
        }

        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(5, createdAt);
        }

        Long mutedUntil = entity.getMutedUntil();
        if (mutedUntil != null) {
            stmt.bindLong(6, mutedUntil);
        }

        String creatorId = entity.getCreatorId();
        if (creatorId != null) {
            stmt.bindString(7, creatorId);
        }

        Double lastReadAt = entity.getLastReadAt();
        if (lastReadAt != null) {
            stmt.bindDouble(8, lastReadAt);
        }
        stmt.bindLong(9, entity.isDeletedOnBackend() ? 1L : 0L);
        stmt.bindLong(10, entity.isSentToBackend() ? 1L : 0L);

        Integer burnOnReadTime = entity.getBurnOnReadTime();
        if (burnOnReadTime != null) {
            stmt.bindLong(11, burnOnReadTime);
        }

        ConversationType conversationType = entity.getConversationType();
        if (conversationType != null) {
            stmt.bindLong(12, conversationTypeConverter.convertToDatabaseValue(conversationType));
        }
    }

    // Hands the DAO session to the entity after the base class has attached it.
    protected final void attachEntity(ConversationData entity) {
        super.attachEntity(entity);
        // The base call runs first; the entity then receives this DAO's session.
        entity.setDaoSession(daoSession);
    }

    public String readKey(Cursor cursor, int offset) {
        // The key is read from the first column of this table at offset; a NULL ID gives null,
        // though the ID column is declared NOT NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * offset is the index of this table's first column in the cursor, so the same code reads rows
     * whose columns don't start at 0; for example with offset 3, id comes from column 3 and
     * conversationType from column 14. Boolean columns skip the null check because they are NOT
     * NULL.
     */
    public ConversationData readEntity(Cursor cursor, int offset) {
        ConversationData entity = new ConversationData(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatarUrlString
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // lastMessageDate
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // createdAt
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // mutedUntil
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // creatorId
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // lastReadAt
            cursor.getShort(offset + 8) != 0, // deletedOnBackend
            cursor.getShort(offset + 9) != 0, // sentToBackend
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // burnOnReadTime
            cursor.isNull(offset + 11) ? null : conversationTypeConverter.convertToEntityProperty(cursor.getInt(offset + 11)) // conversationType
        );
        return entity;
    }

    /**
     * Refreshes an existing instance in place, in the same column order as the constructor path;
     * every nullable field is overwritten, with null where its column is NULL.
     */
    public void readEntity(Cursor cursor, ConversationData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatarUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastMessageDate(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCreatedAt(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setMutedUntil(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCreatorId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastReadAt(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        // getShort != 0 turns any nonzero stored value into true.
        entity.setDeletedOnBackend(cursor.getShort(offset + 8) != 0);
        entity.setSentToBackend(cursor.getShort(offset + 9) != 0);
        entity.setBurnOnReadTime(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setConversationType(cursor.isNull(offset + 11) ? null : conversationTypeConverter.convertToEntityProperty(cursor.getInt(offset + 11)));
    }

    /**
     * rowId is ignored because the key is the string id the entity already carries, so nothing
     * changes after insert.
     */
    protected final String updateKeyAfterInsert(ConversationData entity, long rowId) {
        return entity.getId();
    }

    /**
     * A null entity gives a null key instead of an exception.
     */
    public String getKey(ConversationData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity, so it needs a non-null argument; an entity
     * whose id is null reports no key.
     */
    public boolean hasKey(ConversationData entity) {
        return entity.getId() != null;
    }

    // Entities of this table may be updated.
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO run updates on rows of this table.
        return true;
    }
    
}
