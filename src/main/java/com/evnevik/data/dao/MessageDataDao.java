/*
 * Maps MessageData2 objects to rows of the MESSAGE_DATA SQLite table through greenDAO's
 * AbstractDao, which calls the overridden hooks here while it inserts, updates, loads and
 * refreshes rows. createTable and dropTable manage the schema. Both bindValues overloads write
 * entity fields into statement parameters 1 to 34, and the readEntity overloads read cursor
 * columns offset+0 to offset+33 back, so each column's position in Properties, in the CREATE TABLE
 * text, in the bind index (position plus one) and in the cursor offset must stay aligned. The
 * message status goes through one shared MessageStatusConverter in both directions, and rows are
 * keyed by the entity's string id rather than by SQLite's row id.
 */
package com.evnevik.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnevik.data.messaging.events.MessageData2;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.domain.conversations.models.MessageStatusConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_DATA".
 */
public class MessageDataDao extends AbstractDao<MessageData2, String> {

    /**
     * Table name exposed to callers; createTable and dropTable spell the same quoted name out
     * literally, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "MESSAGE_DATA";
    /**
     * Single converter used by both bindValues overloads and both readEntity overloads, turning a
     * MessageStatus into the integer stored in STATUS_VALUE and back; the two directions must
     * agree or a saved status will load as a different one.
     */
    private final MessageStatusConverter propertyConverter = new MessageStatusConverter();

    /**
     * Session handed to each entity in attachEntity; it is set only by the two-argument
     * constructor and stays null when the one-argument constructor is used.
     */
    private TungstenDaoSession session;

    /**
     * Properties of entity MessageData2, one per column.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, matching the position in CREATE TABLE and the
         * cursor offset in readEntity; the true flag marks Id as the primary key, and it is the
         * only property flagged that way.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property DeliveryTime = new Property(1, Long.class, "deliveryTime", false, "DELIVERY_TIME");
        public final static Property EncryptionInitializationVector = new Property(2, String.class, "encryptionInitializationVector", false,
                "ENCRYPTION_INITIALIZATION_VECTOR");
        public final static Property EncryptionKey = new Property(3, String.class, "encryptionKey", false, "ENCRYPTION_KEY");
        public final static Property IsMediaDataTransferred = new Property(4, Boolean.class, "isMediaDataTransferred", false,
                "IS_MEDIA_DATA_TRANSFERRED");
        public final static Property IsRead = new Property(5, Boolean.class, "isRead", false, "IS_READ");
        public final static Property IsThumbnailTransferred = new Property(6, Boolean.class, "isThumbnailTransferred", false, "IS_THUMBNAIL_TRANSFERRED");
        /**
         * Raw bytes stored as a BLOB column and bound with bindBlob rather than as text.
         */
        public final static Property MediaData = new Property(7, byte[].class, "mediaData", false, "MEDIA_DATA");
        public final static Property MediaDataDimensions = new Property(8, String.class, "mediaDataDimensions", false, "MEDIA_DATA_DIMENSIONS");
        /**
         * Declared as Float but stored in a REAL column, so it is written through bindDouble and
         * narrowed back with getFloat on read.
         */
        public final static Property MediaDataSize = new Property(9, Float.class, "mediaDataSize", false, "MEDIA_DATA_SIZE");
        public final static Property MediaDataUrl = new Property(10, String.class, "mediaDataUrl", false, "MEDIA_DATA_URL");
        public final static Property MessageHash = new Property(11, Long.class, "messageHash", false, "MESSAGE_HASH");
        public final static Property SendTime = new Property(12, Double.class, "sendTime", false, "SEND_TIME");
        public final static Property SenderDisplayName = new Property(13, String.class, "senderDisplayName", false, "SENDER_DISPLAY_NAME");
        public final static Property SenderId = new Property(14, String.class, "senderId", false, "SENDER_ID");
        /**
         * The column holds the converter's integer form, while the entity exposes a MessageStatus
         * through getStatus and setStatus.
         */
        public final static Property StatusValue = new Property(15, Integer.class, "statusValue", false, "STATUS_VALUE");
        public final static Property Text = new Property(16, String.class, "text", false, "TEXT");
        public final static Property ThumbnailUrl = new Property(17, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
        public final static Property MessageType = new Property(18, Short.class, "messageType", false, "MESSAGE_TYPE");
        /**
         * Properties 19 to 21 and 23 to 24 use primitive classes and map to the NOT NULL columns,
         * which bindValues binds without a null check and readEntity reads without an isNull test.
         */
        public final static Property IsForwarded = new Property(19, boolean.class, "isForwarded", false, "IS_FORWARDED");
        public final static Property IsReply = new Property(20, boolean.class, "isReply", false, "IS_REPLY");
        public final static Property IsEdited = new Property(21, boolean.class, "isEdited", false, "IS_EDITED");
        public final static Property ConversationId = new Property(22, String.class, "conversationId", false, "CONVERSATION_ID");
        public final static Property MediaWidth = new Property(23, int.class, "mediaWidth", false, "MEDIA_WIDTH");
        public final static Property MediaHeight = new Property(24, int.class, "mediaHeight", false, "MEDIA_HEIGHT");
        public final static Property OriginalSenderId = new Property(25, String.class, "originalSenderId", false, "ORIGINAL_SENDER_ID");
        public final static Property OriginalSenderHandle = new Property(26, String.class, "originalSenderHandle", false, "ORIGINAL_SENDER_HANDLE");
        public final static Property OriginalSenderName = new Property(27, String.class, "originalSenderName", false, "ORIGINAL_SENDER_NAME");
        public final static Property OriginalMessageId = new Property(28, String.class, "originalMessageId", false, "ORIGINAL_MESSAGE_ID");
        public final static Property ReplyText = new Property(29, String.class, "replyText", false, "REPLY_TEXT");
        public final static Property StickerId = new Property(30, String.class, "stickerId", false, "STICKER_ID");
        public final static Property StickerPackId = new Property(31, String.class, "stickerPackId", false, "STICKER_PACK_ID");
        public final static Property BurnOnReadTime = new Property(32, Integer.class, "burnOnReadTime", false, "BURN_ON_READ_TIME");
        public final static Property ExpirationTime = new Property(33, Double.class, "expirationTime", false, "EXPIRATION_TIME");
    }


    /**
     * Leaves session null, so attachEntity passes null to each entity's attach.
     */
    public MessageDataDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps the session so that entities loaded or inserted through this DAO can be attached to
     * it.
     */
    public MessageDataDao(DaoConfig config, TungstenDaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "MESSAGE_DATA"
        // (...), so running it against an existing table is a no-op instead of an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the Java types: Boolean, Long, Short and Integer become INTEGER,
        // Float and Double become REAL, byte[] becomes BLOB. Only ID and the five primitive-backed
        // columns carry NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_DATA\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"DELIVERY_TIME\" INTEGER," + // 1: deliveryTime
                "\"ENCRYPTION_INITIALIZATION_VECTOR\" TEXT," + // 2: encryptionInitializationVector
                "\"ENCRYPTION_KEY\" TEXT," + // 3: encryptionKey
                "\"IS_MEDIA_DATA_TRANSFERRED\" INTEGER," + // 4: isMediaDataTransferred
                "\"IS_READ\" INTEGER," + // 5: isRead
                "\"IS_THUMBNAIL_TRANSFERRED\" INTEGER," + // 6: isThumbnailTransferred
                "\"MEDIA_DATA\" BLOB," + // 7: mediaData
                "\"MEDIA_DATA_DIMENSIONS\" TEXT," + // 8: mediaDataDimensions
                "\"MEDIA_DATA_SIZE\" REAL," + // 9: mediaDataSize
                "\"MEDIA_DATA_URL\" TEXT," + // 10: mediaDataUrl
                "\"MESSAGE_HASH\" INTEGER," + // 11: messageHash
                "\"SEND_TIME\" REAL," + // 12: sendTime
                "\"SENDER_DISPLAY_NAME\" TEXT," + // 13: senderDisplayName
                "\"SENDER_ID\" TEXT," + // 14: senderId
                "\"STATUS_VALUE\" INTEGER," + // 15: statusValue
                "\"TEXT\" TEXT," + // 16: text
                "\"THUMBNAIL_URL\" TEXT," + // 17: thumbnailUrl
                "\"MESSAGE_TYPE\" INTEGER," + // 18: messageType
                "\"IS_FORWARDED\" INTEGER NOT NULL ," + // 19: isForwarded
                "\"IS_REPLY\" INTEGER NOT NULL ," + // 20: isReply
                "\"IS_EDITED\" INTEGER NOT NULL ," + // 21: isEdited
                "\"CONVERSATION_ID\" TEXT," + // 22: conversationId
                "\"MEDIA_WIDTH\" INTEGER NOT NULL ," + // 23: mediaWidth
                "\"MEDIA_HEIGHT\" INTEGER NOT NULL ," + // 24: mediaHeight
                "\"ORIGINAL_SENDER_ID\" TEXT," + // 25: originalSenderId
                "\"ORIGINAL_SENDER_HANDLE\" TEXT," + // 26: originalSenderHandle
                "\"ORIGINAL_SENDER_NAME\" TEXT," + // 27: originalSenderName
                "\"ORIGINAL_MESSAGE_ID\" TEXT," + // 28: originalMessageId
                "\"REPLY_TEXT\" TEXT," + // 29: replyText
                "\"STICKER_ID\" TEXT," + // 30: stickerId
                "\"STICKER_PACK_ID\" TEXT," + // 31: stickerPackId
                "\"BURN_ON_READ_TIME\" INTEGER," + // 32: burnOnReadTime
                "\"EXPIRATION_TIME\" REAL);"); // 33: expirationTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists false yields DROP TABLE "MESSAGE_DATA", which fails with an SQLite
        // error if the table is absent, while true yields DROP TABLE IF EXISTS "MESSAGE_DATA",
        // which does not.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageData2 entity) {
        // Bindings are cleared first because every nullable field below is skipped, not bound,
        // when null. Clearing resets all parameters to NULL, so a reused statement cannot keep the
        // previous entity's value for a field that is null now.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, which the NOT NULL primary key column rejects, so
        // an entity needs its id set before it is stored.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        Long deliveryTime = entity.getDeliveryTime();
        if (deliveryTime != null) {
            stmt.bindLong(2, deliveryTime);
        }

        String encryptionInitializationVector = entity.getEncryptionInitializationVector();
        if (encryptionInitializationVector != null) {
            stmt.bindString(3, encryptionInitializationVector);
        }

        String encryptionKey = entity.getEncryptionKey();
        if (encryptionKey != null) {
            stmt.bindString(4, encryptionKey);
        }

        // Booleans become 1 or 0 in an INTEGER column (true binds 1L, false binds 0L), and a null
        // Boolean leaves the column NULL so that readEntity can restore null rather than false.
        Boolean isMediaDataTransferred = entity.getMediaDataTransferred();
        if (isMediaDataTransferred != null) {
            stmt.bindLong(5, isMediaDataTransferred ? 1L: 0L);
        }

        Boolean isRead = entity.getRead();
        if (isRead != null) {
            stmt.bindLong(6, isRead ? 1L: 0L);
        }

        Boolean isThumbnailTransferred = entity.getThumbnailTransferred();
        if (isThumbnailTransferred != null) {
            stmt.bindLong(7, isThumbnailTransferred ? 1L: 0L);
        }

        byte[] mediaData = entity.getMediaData();
        if (mediaData != null) {
            stmt.bindBlob(8, mediaData);
        }

        String mediaDataDimensions = entity.getMediaDataDimensions();
        if (mediaDataDimensions != null) {
            stmt.bindString(9, mediaDataDimensions);
        }

        // The Float is widened to double for bindDouble, so a value such as 1.5f is stored exactly
        // as 1.5.
        Float mediaDataSize = entity.getMediaDataSize();
        if (mediaDataSize != null) {
            stmt.bindDouble(10, mediaDataSize);
        }

        String mediaDataUrl = entity.getMediaDataUrl();
        if (mediaDataUrl != null) {
            stmt.bindString(11, mediaDataUrl);
        }

        Long messageHash = entity.getMessageHash();
        if (messageHash != null) {
            stmt.bindLong(12, messageHash);
        }

        Double sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindDouble(13, sendTime);
        }

        String senderDisplayName = entity.getSenderDisplayName();
        if (senderDisplayName != null) {
            stmt.bindString(14, senderDisplayName);
        }

        String senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindString(15, senderId);
        }

        // The status is stored as the converter's integer form, unboxed with intValue and widened
        // to long for bindLong; a null status leaves STATUS_VALUE NULL.
        MessageStatus statusValue = entity.getStatus();
        if (statusValue != null) {
            stmt.bindLong(16, propertyConverter.convertToDatabaseValue(statusValue).intValue());
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(17, text);
        }

        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(18, thumbnailUrl);
        }

        // The Short type is widened to long, which is how every integer-typed column is bound in
        // this statement.
        Short messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindLong(19, messageType);
        }
        // These three flags are bound unconditionally as 1 or 0, which keeps the NOT NULL columns
        // 19 to 21 filled on every insert and update.
        stmt.bindLong(20, entity.isForwardedState() ? 1L : 0L);
        stmt.bindLong(21, entity.isReply() ? 1L : 0L);
        stmt.bindLong(22, entity.isEdited() ? 1L: 0L);

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(23, conversationId);
        }
        // Width and height are bound as plain integers with no null branch, matching their NOT
        // NULL columns.
        stmt.bindLong(24, entity.getWidth());
        stmt.bindLong(25, entity.getHeight());

        String originalSenderId = entity.getOriginalSenderId();
        if (originalSenderId != null) {
            stmt.bindString(26, originalSenderId);
        }

        String originalSenderHandle = entity.getOriginalSenderHandle();
        if (originalSenderHandle != null) {
            stmt.bindString(27, originalSenderHandle);
        }

        String originalSenderName = entity.getOriginalSenderName();
        if (originalSenderName != null) {
            stmt.bindString(28, originalSenderName);
        }

        String originalMessageId = entity.getOriginalMessageId();
        if (originalMessageId != null) {
            stmt.bindString(29, originalMessageId);
        }

        String replyText = entity.getReplyText();
        if (replyText != null) {
            stmt.bindString(30, replyText);
        }

        String stickerId = entity.getStickerId();
        if (stickerId != null) {
            stmt.bindString(31, stickerId);
        }

        String stickerPackId = entity.getStickerPackId();
        if (stickerPackId != null) {
            stmt.bindString(32, stickerPackId);
        }

        Integer burnOnReadTime = entity.getBurnOnReadTime();
        if (burnOnReadTime != null) {
            stmt.bindLong(33, burnOnReadTime);
        }

        // Parameter 34 is the last one and corresponds to column index 33, keeping the one-based
        // bind index one ahead of the zero-based column position.
        Double expirationTime = entity.getExpirationTime();
        if (expirationTime != null) {
            stmt.bindDouble(34, expirationTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageData2 entity) {
        // Same binding as the DatabaseStatement overload, field for field, for Android's
        // SQLiteStatement. Any change to an index, conversion or null rule must be made in both
        // overloads, or rows written through one path will differ from the other.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        Long deliveryTime = entity.getDeliveryTime();
        if (deliveryTime != null) {
            stmt.bindLong(2, deliveryTime);
        }

        String encryptionInitializationVector = entity.getEncryptionInitializationVector();
        if (encryptionInitializationVector != null) {
            stmt.bindString(3, encryptionInitializationVector);
        }

        String encryptionKey = entity.getEncryptionKey();
        if (encryptionKey != null) {
            stmt.bindString(4, encryptionKey);
        }

        Boolean isMediaDataTransferred = entity.getMediaDataTransferred();
        if (isMediaDataTransferred != null) {
            stmt.bindLong(5, isMediaDataTransferred ? 1L: 0L);
        }

        Boolean isRead = entity.getRead();
        if (isRead != null) {
            stmt.bindLong(6, isRead ? 1L: 0L);
        }

        Boolean isThumbnailTransferred = entity.getThumbnailTransferred();
        if (isThumbnailTransferred != null) {
            stmt.bindLong(7, isThumbnailTransferred ? 1L: 0L);
        }

        byte[] mediaData = entity.getMediaData();
        if (mediaData != null) {
            stmt.bindBlob(8, mediaData);
        }

        String mediaDataDimensions = entity.getMediaDataDimensions();
        if (mediaDataDimensions != null) {
            stmt.bindString(9, mediaDataDimensions);
        }

        Float mediaDataSize = entity.getMediaDataSize();
        if (mediaDataSize != null) {
            stmt.bindDouble(10, mediaDataSize);
        }

        String mediaDataUrl = entity.getMediaDataUrl();
        if (mediaDataUrl != null) {
            stmt.bindString(11, mediaDataUrl);
        }

        Long messageHash = entity.getMessageHash();
        if (messageHash != null) {
            stmt.bindLong(12, messageHash);
        }

        Double sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindDouble(13, sendTime);
        }

        String senderDisplayName = entity.getSenderDisplayName();
        if (senderDisplayName != null) {
            stmt.bindString(14, senderDisplayName);
        }

        String senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindString(15, senderId);
        }

        MessageStatus statusValue = entity.getStatus();
        if (statusValue != null) {
            // Same converter call as in the other overload, so both write paths store the same
            // integer for a given status.
            stmt.bindLong(16, propertyConverter.convertToDatabaseValue(statusValue).intValue());
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(17, text);
        }

        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(18, thumbnailUrl);
        }

        Short messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindLong(19, messageType);
        }
        // Unconditional 1 or 0 bindings for the NOT NULL flag columns, mirroring the other
        // overload.
        stmt.bindLong(20, entity.isForwardedState() ? 1L : 0L);
        stmt.bindLong(21, entity.isReply() ? 1L : 0L);
        stmt.bindLong(22, entity.isEdited() ? 1L: 0L);

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(23, conversationId);
        }
        // Width and height are bound without a null branch, as in the other overload.
        stmt.bindLong(24, entity.getWidth());
        stmt.bindLong(25, entity.getHeight());

        String originalSenderId = entity.getOriginalSenderId();
        if (originalSenderId != null) {
            stmt.bindString(26, originalSenderId);
        }

        String originalSenderHandle = entity.getOriginalSenderHandle();
        if (originalSenderHandle != null) {
            stmt.bindString(27, originalSenderHandle);
        }

        String originalSenderName = entity.getOriginalSenderName();
        if (originalSenderName != null) {
            stmt.bindString(28, originalSenderName);
        }

        String originalMessageId = entity.getOriginalMessageId();
        if (originalMessageId != null) {
            stmt.bindString(29, originalMessageId);
        }

        String replyText = entity.getReplyText();
        if (replyText != null) {
            stmt.bindString(30, replyText);
        }

        String stickerId = entity.getStickerId();
        if (stickerId != null) {
            stmt.bindString(31, stickerId);
        }

        String stickerPackId = entity.getStickerPackId();
        if (stickerPackId != null) {
            stmt.bindString(32, stickerPackId);
        }

        Integer burnOnReadTime = entity.getBurnOnReadTime();
        if (burnOnReadTime != null) {
            stmt.bindLong(33, burnOnReadTime);
        }

        Double expirationTime = entity.getExpirationTime();
        if (expirationTime != null) {
            stmt.bindDouble(34, expirationTime);
        }
    }

    @Override
    protected final void attachEntity(MessageData2 entity) {
        // After the base class's handling, the entity is given this DAO's session, which is null
        // when the DAO was built without one.
        super.attachEntity(entity);
        entity.attach(session);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, read at offset so that the entity's
        // columns can start partway through a wider row; a NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public MessageData2 readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order exactly. Each nullable column is tested
        // with isNull first so that SQL NULL becomes Java null instead of the zero the getters
        // would return. Booleans are decoded as getShort != 0, so a stored 1 gives true and 0
        // gives false. The NOT NULL columns 19 to 21, 23 and 24 are read directly, and the status
        // integer is passed through convertToEntityProperty.
        MessageData2 entity = new MessageData2(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // deliveryTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // encryptionInitializationVector
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // encryptionKey
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isMediaDataTransferred
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isRead
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isThumbnailTransferred
            cursor.isNull(offset + 7) ? null : cursor.getBlob(offset + 7), // mediaData
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mediaDataDimensions
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // mediaDataSize
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // mediaDataUrl
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // messageHash
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // sendTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // senderDisplayName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // senderId
            cursor.isNull(offset + 15) ? null : propertyConverter.convertToEntityProperty(cursor.getInt(offset + 15)), // statusValue
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // text
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // thumbnailUrl
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18), // messageType
            (cursor.getShort(offset + 19) != 0), // isForwarded
            cursor.getShort(offset + 20) != 0, // isReply
            cursor.getShort(offset + 21) != 0, // isEdited
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // conversationId
            cursor.getInt(offset + 23), // mediaWidth
            cursor.getInt(offset + 24), // mediaHeight
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // originalSenderId
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // originalSenderHandle
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // originalSenderName
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // originalMessageId
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // replyText
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // stickerId
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // stickerPackId
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // burnOnReadTime
            cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33) // expirationTime
        );
        // The result is a detached object; attaching it to the session is done separately, through
        // attachEntity.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageData2 entity, int offset) {
        // Refresh variant: it overwrites every field of an existing entity from the row, including
        // setting a field back to null where the column is NULL, so no stale value survives a
        // reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeliveryTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setEncryptionInitializationVector(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEncryptionKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Same decoding as the constructor path: NULL stays null, 0 becomes false and any non-zero
        // value becomes true.
        entity.setMediaDataTransferred(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setRead(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setThumbnailTransferred(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setMediaData(cursor.isNull(offset + 7) ? null : cursor.getBlob(offset + 7));
        entity.setMediaDataDimensions(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMediaDataSize(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setMediaDataUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMessageHash(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setSendTime(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setSenderDisplayName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSenderId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // The stored integer is mapped back to a MessageStatus by the same converter instance used
        // when binding.
        entity.setStatus(cursor.isNull(offset + 15) ? null : propertyConverter.convertToEntityProperty(cursor.getInt(offset + 15)));
        entity.setText(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setThumbnailUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMessageType(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18));
        // Read without an isNull check because IS_FORWARDED is a NOT NULL column written on every
        // bind.
        entity.setForwardedState(cursor.getShort(offset + 19) != 0);
        entity.setReply(cursor.getShort(offset + 20) != 0);
        entity.setEdited(cursor.getShort(offset + 21) != 0);
        entity.setConversationId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // Width and height come from NOT NULL columns and are set as plain ints.
        entity.setWidth(cursor.getInt(offset + 23));
        entity.setHeight(cursor.getInt(offset + 24));
        entity.setOriginalSenderId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setOriginalSenderHandle(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setOriginalSenderName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setOriginalMessageId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setReplyText(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setStickerId(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setStickerPackId(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setBurnOnReadTime(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setExpirationTime(cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33));
     }

    /**
     * After an insert, greenDAO asks for the key to record for the entity.
     */
    @Override
    protected final String updateKeyAfterInsert(MessageData2 entity, long rowId) {
        // The key is the entity's own string id, and the SQLite row id passed in is ignored, so
        // inserting relies on the id being assigned beforehand.
        return entity.getId();
    }

    @Override
    public String getKey(MessageData2 entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageData2 entity) {
        // An entity counts as keyed as soon as its id is non-null, whether or not a row with that
        // id exists yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates for this entity type, which bindValues supports
        // by writing every column, keyed by ID.
        return true;
    }

}
