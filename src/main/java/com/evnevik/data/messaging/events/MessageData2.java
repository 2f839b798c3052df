/*
 * Models one message as a mutable record with a getter and setter per field, filled either by the
 * all-fields constructor or by the nested Builder, whose build() hands itself to a private
 * constructor that copies values across through the setters. Its conversation and recipients are
 * loaded lazily from a TungstenDaoSession bound by attach(), and delete() goes through the DAO
 * taken from that same session. getConversation, getRecipients and delete throw DaoException when
 * a load or delete is needed and no session is bound. Loaded relations are cached in instance
 * fields, and writes to those caches happen inside synchronized(this).
 */
package com.evnevik.data.messaging.events;

import com.evnevik.data.conversation.entity.ConversationData;
import com.evnevik.data.dao.MessageDataDao;
import com.evnevik.data.dao.TungstenDaoSession;
import com.evnevik.data.user.entity.ProfileRecord;
import com.evnevik.domain.conversations.models.MessageStatus;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class MessageData2 {
    /**
     * Cached result of getConversation, valid for the key held in conversationKey; null until the
     * first load.
     */
    private ConversationData conversation;
    private transient TungstenDaoSession daoSession; /** Used to resolve relations */
    /**
     * Set only by attach(), from the session's getMessageDataDao(); delete() depends on it being
     * non-null.
     */
    private transient MessageDataDao messageDataDao;
    /**
     * The conversationId value that conversation was last loaded for; getConversation compares it
     * by reference to decide whether to reload.
     */
    private transient String conversationKey;
    private String id;
    private Long deliveryTime;
    private String encryptionInitializationVector;
    private String encryptionKey;
    private Boolean mediaDataTransferred;
    private Boolean read;
    private Boolean thumbnailTransferred;
    /**
     * Stored and returned by reference by the setter, getter and constructors, so a caller that
     * changes the array changes this entity's data.
     */
    private byte[] mediaData;
    private String mediaDataDimensions;
    private Float mediaDataSize;
    private String mediaDataUrl;
    private Long messageHash;
    private String originalSenderId;
    private Double sendTime;
    private String senderDisplayName;
    private String senderId;
    private MessageStatus status;
    private String text;
    private String thumbnailUrl;
    private Short messageType;
    private String conversationId;
    /**
     * width and height are primitives, so an instance built without them, or through the no-arg
     * constructor, reports 0.
     */
    private int width;
    private int height;
    /**
     * forwarded has two accessor pairs, isForwarded/setForwarded and
     * isForwardedState/setForwardedState, which read and write this same field.
     */
    private boolean forwarded;
    private String stickerId;
    private String stickerPackId;
    private String originalSenderHandle;
    private String originalSenderName;
    private boolean reply;
    private String originalMessageId;
    private String replyText;
    private boolean edited;
    private Integer burnOnReadTime;
    private Double expirationTime;

    /**
     * Leaves every reference field null, the int and boolean fields 0 and false, and no session
     * bound, so getConversation and getRecipients throw until attach() is called.
     */
    public MessageData2() {
    }

    /**
     * The Builder has no with-method for deliveryTime, mediaDataTransferred, read,
     * thumbnailTransferred, mediaData, mediaDataDimensions, messageHash or senderDisplayName. These fields are therefore always null on an instance
     * built through the Builder.
     */
    private MessageData2(Builder builder) {
        // Copies each builder field through the public setters; relations and the session are not
        // touched, so the new instance starts detached.
        setId(builder.id);
        setDeliveryTime(builder.deliveryTime);
        setEncryptionInitializationVector(builder.encryptionInitializationVector);
        setEncryptionKey(builder.encryptionKey);
        setMediaDataTransferred(builder.mediaDataTransferred);
        setRead(builder.read);
        setThumbnailTransferred(builder.thumbnailTransferred);
        setMediaData(builder.mediaData);
        setMediaDataDimensions(builder.mediaDataDimensions);
        setMediaDataSize(builder.mediaDataSize);
        setMediaDataUrl(builder.mediaDataUrl);
        setMessageHash(builder.messageHash);
        setSendTime(builder.sendTime);
        setSenderDisplayName(builder.senderDisplayName);
        setSenderId(builder.senderId);
        setStatus(builder.status);
        setText(builder.text);
        setThumbnailUrl(builder.thumbnailUrl);
        setMessageType(builder.messageType);
        setConversationId(builder.conversationId);
        setWidth(builder.width);
        setHeight(builder.height);
        setForwarded(builder.forwarded);
        setReply(builder.reply);
        setOriginalSenderId(builder.originalSenderId);
        setOriginalSenderHandle(builder.originalSenderHandle);
        setOriginalSenderName(builder.originalSenderName);
        setOriginalMessageId(builder.originalMessageId);
        setReplyText(builder.replyText);
        setEdited(builder.edited);
        setStickerId(builder.stickerId);
        setStickerPackId(builder.stickerPackId);
        setBurnOnReadTime(builder.burnOnReadTime);
        setExpirationTime(builder.expirationTime);
    }

    /**
     * Assigns fields directly rather than through the setters. Parameter order differs from field
     * order: forwarded, reply and edited follow messageType and precede conversationId, and
     * originalSenderId comes after height, so positional calls must follow this signature. No
     * session is bound.
     */
    public MessageData2(String id, Long deliveryTime, String encryptionInitializationVector, String encryptionKey, Boolean mediaDataTransferred, Boolean read,
            Boolean thumbnailTransferred, byte[] mediaData, String mediaDataDimensions, Float mediaDataSize, String mediaDataUrl,
            Long messageHash, Double sendTime, String senderDisplayName, String senderId, MessageStatus status,
            String text, String thumbnailUrl, Short messageType, boolean forwarded, boolean reply, boolean edited,
            String conversationId, int width, int height, String originalSenderId,
            String originalSenderHandle, String originalSenderName, String originalMessageId,
            String replyText, String stickerId, String stickerPackId, Integer burnOnReadTime,
            Double expirationTime) {
        this.id = id;
        this.deliveryTime = deliveryTime;
        this.encryptionInitializationVector = encryptionInitializationVector;
        this.encryptionKey = encryptionKey;
        this.mediaDataTransferred = mediaDataTransferred;
        this.read = read;
        this.thumbnailTransferred = thumbnailTransferred;
        this.mediaData = mediaData;
        this.mediaDataDimensions = mediaDataDimensions;
        this.mediaDataSize = mediaDataSize;
        this.mediaDataUrl = mediaDataUrl;
        this.messageHash = messageHash;
        this.sendTime = sendTime;
        this.senderDisplayName = senderDisplayName;
        this.senderId = senderId;
        this.status = status;
        this.text = text;
        this.thumbnailUrl = thumbnailUrl;
        this.messageType = messageType;
        this.forwarded = forwarded;
        this.reply = reply;
        this.edited = edited;
        this.conversationId = conversationId;
        this.width = width;
        this.height = height;
        this.originalSenderId = originalSenderId;
        this.originalSenderHandle = originalSenderHandle;
        this.originalSenderName = originalSenderName;
        this.originalMessageId = originalMessageId;
        this.replyText = replyText;
        this.stickerId = stickerId;
        this.stickerPackId = stickerPackId;
        this.burnOnReadTime = burnOnReadTime;
        this.expirationTime = expirationTime;
    }

    /**
     * Prints only a subset of fields; the encryption key and initialization vector, media fields,
     * thumbnail, read, edited, messageType and sendTime, among others, are left out. Values go
     * through string concatenation, so null prints as null and booleans and numbers appear in
     * quotes, for example isForwarded='true'.
     */
    @Override
    public String toString() {
        return "MessageData{" +
                "id='" + id + '\'' +
                ", deliveryTime=" + deliveryTime +
                ", senderId='" + senderId + '\'' +
                ", text='" + text + '\'' +
                ", conversationId='" + conversationId + '\'' +
                ", statusValue='" + status + '\'' +
                ", isForwarded='" + forwarded + '\'' +
                ", isReply='" + reply + '\'' +
                ", originalSenderId='" + originalSenderId + '\'' +
                ", originalSenderHandle='" + originalSenderHandle + '\'' +
                ", originalSenderName='" + originalSenderName + '\'' +
                ", originalMessageId='" + originalMessageId + '\'' +
                ", replyText='" + replyText + '\'' +
                ", stickerId='" + stickerId + '\'' +
                ", stickerPackId='" + stickerPackId + '\'' +
                ", burnOnReadTime='" + burnOnReadTime + '\'' +
                ", expirationTime='" + expirationTime + '\'' +
                '}';
    }

    public String getId() {
        return this.id;
    }

    /**
     * Changing id after getRecipients has run leaves the cached recipient list as queried with the
     * old id.
     */
    public void setId(String id) {
        this.id = id;
    }

    public Long getDeliveryTime() {
        return this.deliveryTime;
    }

    public void setDeliveryTime(Long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getEncryptionInitializationVector() {
        return this.encryptionInitializationVector;
    }

    public void setEncryptionInitializationVector(String encryptionInitializationVector) {
        this.encryptionInitializationVector = encryptionInitializationVector;
    }

    public String getEncryptionKey() {
        return this.encryptionKey;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    /**
     * getMediaDataTransferred, getRead and getThumbnailTransferred return boxed values that are
     * null unless set, and the Builder never sets them, so assigning the result to a primitive
     * boolean throws NullPointerException.
     */
    public Boolean getMediaDataTransferred() {
        return this.mediaDataTransferred;
    }

    public void setMediaDataTransferred(Boolean mediaDataTransferred) {
        this.mediaDataTransferred = mediaDataTransferred;
    }

    public Boolean getRead() {
        return this.read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public Boolean getThumbnailTransferred() {
        return this.thumbnailTransferred;
    }

    public void setThumbnailTransferred(Boolean thumbnailTransferred) {
        this.thumbnailTransferred = thumbnailTransferred;
    }

    public byte[] getMediaData() {
        return this.mediaData;
    }

    /**
     * Keeps the caller's array itself; no copy is made.
     */
    public void setMediaData(byte[] mediaData) {
        this.mediaData = mediaData;
    }

    public String getMediaDataDimensions() {
        return this.mediaDataDimensions;
    }

    public void setMediaDataDimensions(String mediaDataDimensions) {
        this.mediaDataDimensions = mediaDataDimensions;
    }

    public Float getMediaDataSize() {
        return this.mediaDataSize;
    }

    public void setMediaDataSize(Float mediaDataSize) {
        this.mediaDataSize = mediaDataSize;
    }

    public String getMediaDataUrl() {
        return this.mediaDataUrl;
    }

    public void setMediaDataUrl(String mediaDataUrl) {
        this.mediaDataUrl = mediaDataUrl;
    }

    public Long getMessageHash() {
        return this.messageHash;
    }

    public void setMessageHash(Long messageHash) {
        this.messageHash = messageHash;
    }

    public String getOriginalSenderId() {
        return originalSenderId;
    }

    public void setOriginalSenderId(String originalSenderId) {
        this.originalSenderId = originalSenderId;
    }

    public Double getSendTime() {
        return this.sendTime;
    }

    public void setSendTime(Double sendTime) {
        this.sendTime = sendTime;
    }

    public String getSenderDisplayName() {
        return this.senderDisplayName;
    }

    public void setSenderDisplayName(String senderDisplayName) {
        this.senderDisplayName = senderDisplayName;
    }

    public String getSenderId() {
        return this.senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Boxed and null unless set, so unboxing the result to a short throws NullPointerException on
     * an instance built without withMessageType.
     */
    public Short getMessageType() {
        return this.messageType;
    }

    public void setMessageType(Short messageType) {
        this.messageType = messageType;
    }

    public String getConversationId() {
        return this.conversationId;
    }

    /**
     * After a change here, the next getConversation call reloads unless the new value is the very
     * String object held in conversationKey.
     */
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Reads the same field as isForwardedState.
     */
    public boolean isForwarded() {
        return forwarded;
    }

    public void setForwarded(boolean forwarded) {
        this.forwarded = forwarded;
    }

    public String getStickerId() {
        return stickerId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public String getStickerPackId() {
        return stickerPackId;
    }

    public void setStickerPackId(String stickerPackId) {
        this.stickerPackId = stickerPackId;
    }

    /** To-one relationship, resolved on first access. */
    public ConversationData getConversation() {
        // Reads conversationId once into a local so that the load and the new cache key use the
        // same value even if the field changes during the call.
        String __key = this.conversationId;
        // Reloads when nothing is cached yet or when conversationKey is not the identical String
        // instance held in conversationId; != compares references, so setting an equal but
        // distinct string forces one more load. With conversationId null, conversationKey stays
        // null and every call goes to the DAO again.
        if (conversationKey == null || conversationKey !=
                __key) {
            // A detached instance still returns a cached conversation; it throws only when a load
            // is needed.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The DAO load runs outside the lock and only the two cache fields are written under
            // synchronized(this), so they change as a pair; two threads may both load, and the
            // last one to write wins.
            ConversationData conversationNew = (ConversationData) daoSession.getConversationDataDao()
                    .load(__key);
            synchronized (this) {
                conversation = conversationNew;
                conversationKey = __key;
            }
        }
        return conversation;
    }

    /** To-many relationship, resolved on first access. */
    public List<ProfileRecord> getRecipients() {
        // Fetched once and kept for the life of the instance: nothing in this class resets
        // recipients, so later changes to id or to stored recipients are not reflected.
        if (recipients == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Queries the ProfileRecord rows linked to this message by its id, passing the id as
            // it stands, including null.
            List<ProfileRecord> recipientsNew = daoSession.getProfileDataDao()
                    ._queryMessageData_Recipients(id);
            synchronized (this) {
                // Rechecked under the lock so that when two threads load at once, the first list
                // stored is kept and both return that same list from the field.
                if (recipients == null) {
                    recipients = recipientsNew;
                }
            }
        }
        return recipients;
    }
    /**
     * Cached to-many result for getRecipients; null means not loaded yet.
     */
    private List<ProfileRecord> recipients;

    /** Deletes this entity through its DAO. Entity must be attached to a DAO session. */
    public void delete() {
        // Checks the DAO rather than daoSession; attach() sets both together.
        if (messageDataDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        messageDataDao.delete(this);
    }

    /** Binds this entity to the given session, or detaches it when null. */
    public void attach(TungstenDaoSession daoSession) {
        // Detaching does not clear the cached conversation or recipients. Calls that need a load,
        // or delete(), will throw once the instance is detached.
        this.daoSession = daoSession;
        // A null session also clears the DAO, so delete() throws afterwards.
        messageDataDao = daoSession != null ? daoSession.getMessageDataDao() : null;
    }

    /**
     * Alias of isForwarded and setForwarded; both pairs use the single forwarded field.
     */
    public boolean isForwardedState() {
        return forwarded;
    }

    public void setForwardedState(boolean forwarded) {
        this.forwarded = forwarded;
    }

    public String getOriginalSenderHandle() {
        return originalSenderHandle;
    }

    public void setOriginalSenderHandle(String originalSenderHandle) {
        this.originalSenderHandle = originalSenderHandle;
    }

    public String getOriginalSenderName() {
        return originalSenderName;
    }

    public void setOriginalSenderName(String originalSenderName) {
        this.originalSenderName = originalSenderName;
    }

    public boolean isReply() {
        return reply;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }

    public String getOriginalMessageId() {
        return originalMessageId;
    }

    public void setOriginalMessageId(String originalMessageId) {
        this.originalMessageId = originalMessageId;
    }

    public String getReplyText() {
        return replyText;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public Integer getBurnOnReadTime() {
        return burnOnReadTime;
    }

    public void setBurnOnReadTime(Integer burnOnReadTime) {
        this.burnOnReadTime = burnOnReadTime;
    }

    public Double getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(Double expirationTime) {
        this.expirationTime = expirationTime;
    }


    /**
     * Mutable and reusable: each with-method overwrites one field and returns this same Builder
     * for chaining, and each build() creates a new MessageData2 from the current values, so later
     * with-calls do not affect instances already built.
     */
    public static final class Builder {
        private String id;
        private Long deliveryTime;
        private String encryptionInitializationVector;
        private String encryptionKey;
        private Boolean mediaDataTransferred;
        private Boolean read;
        private Boolean thumbnailTransferred;
        private byte[] mediaData;
        private String mediaDataDimensions;
        private Float mediaDataSize;
        private String mediaDataUrl;
        private Long messageHash;
        private String originalSenderId;
        private Double sendTime;
        private String senderDisplayName;
        private String senderId;
        private MessageStatus status;
        private String text;
        private String thumbnailUrl;
        private Short messageType;
        private String conversationId;
        private int width;
        private int height;
        private boolean forwarded;
        private String stickerId;
        private String stickerPackId;
        private String originalSenderHandle;
        private String originalSenderName;
        private boolean reply;
        private String originalMessageId;
        private String replyText;
        private boolean edited;
        private Integer burnOnReadTime;
        private Double expirationTime;

        public Builder() {
        }

        /**
         * No with-method checks its argument; nulls are accepted, and when a method is called
         * twice the last value wins.
         */
        public Builder withId(String id) {
            this.id = id;
            return this;
        }

        public Builder withEncryptionInitializationVector(String encryptionInitializationVector) {
            this.encryptionInitializationVector = encryptionInitializationVector;
            return this;
        }

        public Builder withEncryptionKey(String encryptionKey) {
            this.encryptionKey = encryptionKey;
            return this;
        }

        public Builder withMediaDataSize(Float mediaDataSize) {
            this.mediaDataSize = mediaDataSize;
            return this;
        }

        public Builder withMediaDataUrl(String mediaDataUrl) {
            this.mediaDataUrl = mediaDataUrl;
            return this;
        }

        public Builder withSendTime(Double sendTime) {
            this.sendTime = sendTime;
            return this;
        }

        public Builder withSenderId(String senderId) {
            this.senderId = senderId;
            return this;
        }

        public Builder withStatus(MessageStatus status) {
            this.status = status;
            return this;
        }

        public Builder withText(String text) {
            this.text = text;
            return this;
        }

        public Builder withThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
            return this;
        }

        public Builder withMessageType(Short messageType) {
            this.messageType = messageType;
            return this;
        }

        public Builder withConversationId(String conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        /**
         * width and height default to 0 when their with-methods are not called.
         */
        public Builder withWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder withHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * forwarded, reply and edited default to false when not set.
         */
        public Builder withForwarded(boolean forwarded) {
            this.forwarded = forwarded;
            return this;
        }

        public Builder withReply(boolean reply) {
            this.reply = reply;
            return this;
        }

        public Builder withOriginalSenderId(String originalSenderId) {
            this.originalSenderId = originalSenderId;
            return this;
        }

        public Builder withOriginalSenderHandle(String originalSenderHandle) {
            this.originalSenderHandle = originalSenderHandle;
            return this;
        }

        public Builder withOriginalSenderName(String originalSenderName) {
            this.originalSenderName = originalSenderName;
            return this;
        }

        public Builder withOriginalMessageId(String originalMessageId) {
            this.originalMessageId = originalMessageId;
            return this;
        }

        public Builder withReplyText(String replyText) {
            this.replyText = replyText;
            return this;
        }

        public Builder withStickerId(String stickerId) {
            this.stickerId = stickerId;
            return this;
        }

        public Builder withStickerPackId(String stickerPackId) {
            this.stickerPackId = stickerPackId;
            return this;
        }

        public Builder withEdited(boolean edited) {
            this.edited = edited;
            return this;
        }

        /**
         * burnOnReadTime and expirationTime stay null unless set.
         */
        public Builder withBurnOnReadTime(Integer burnOnReadTime) {
            this.burnOnReadTime = burnOnReadTime;
            return this;
        }

        public Builder withExpirationTime(Double expirationTime) {
            this.expirationTime = expirationTime;
            return this;
        }

        /**
         * Performs no validation, so a message with a null id or conversationId can be built; the
         * result needs attach() before its relations can be loaded.
         */
        public MessageData2 build() {
            return new MessageData2(this);
        }
    }
}
