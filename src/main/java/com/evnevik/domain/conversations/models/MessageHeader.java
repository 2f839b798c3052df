/*
 * Holds a message's routing and delivery metadata: its id, conversation, sender and recipients,
 * send time, the CipherParams used for encryption, and optional silent, burn-on-read and
 * expiration settings. Instances are built through MessageHeaderBuilder, whose build passes the
 * builder to the private constructor, and that constructor validates required fields before
 * copying. Four fields (conversationId, sentAt, encryptionKey and expirationTime) stay changeable
 * through setters. Because equals and hashCode read them, a header's hash changes whenever one of
 * them is set.
 */
package com.evnevik.domain.conversations.models;

import java.io.Serializable;
import java.util.List;

import org.threeten.bp.LocalDateTime;

import com.evnevik.util.exceptions.Preconditions;

public class MessageHeader implements Serializable {

    private final String id;

    private String conversationId;

    /**
     * Optional: equals, hashCode and toString all handle it being null.
     */
    private final String conversationName;

    private final Conversation.ConversationType conversationType;

    private final String senderProfileId;

    /**
     * Stored by reference from the builder, so later changes to the caller's list show through
     * this header.
     */
    private final List<String> recipientProfileIds;

    private LocalDateTime sentAt;

    private CipherParams encryptionKey;
    /**
     * Stays false when the builder's setSilent is never called.
     */
    private final boolean silent;

    /**
     * Not final, but it has no setter and is set only from the builder. Null means no value, and
     * equals and hashCode treat null explicitly.
     */
    private Integer burnOnReadTime; // Burn on Read Time
    private LocalDateTime expirationTime;

    private MessageHeader(MessageHeaderBuilder builder) {
        // Validation reads the builder rather than the fields, so it runs before any assignment.
        validate(builder);

        this.id = builder.id;
        this.conversationId = builder.conversationId;
        this.conversationName = builder.conversationName;
        this.conversationType = builder.conversationType;
        this.senderProfileId = builder.senderProfileId;
        this.recipientProfileIds = builder.recipientProfileIds;
        this.sentAt = builder.sentAt;
        this.encryptionKey = builder.encryptionKey;
        this.silent = builder.silent;
        this.burnOnReadTime = builder.burnOnReadTime;
        this.expirationTime = builder.expirationTime;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        MessageHeader that = (MessageHeader) other;

        if (silent != that.silent) return false;
        // Required fields are compared with plain equals calls and must be non-null; optional
        // fields use null-safe comparisons.
        if (!id.equals(that.id)) return false;
        if (!conversationId.equals(that.conversationId)) return false;
        if (conversationName != null ? !conversationName.equals(that.conversationName) : that.conversationName != null) {
            return false;
        }
        if (conversationType != that.conversationType) return false;
        if (!senderProfileId.equals(that.senderProfileId)) return false;
        if (!recipientProfileIds.equals(that.recipientProfileIds)) return false;
        // Headers that differ only in send time are unequal, so a setSentAt call changes equality
        // with a copy.
        if (!sentAt.equals(that.sentAt)) return false;
        if (burnOnReadTime != null ? !burnOnReadTime.equals(that.burnOnReadTime) : that.burnOnReadTime != null) {
            return false;
        }
        if (expirationTime != null ? !expirationTime.equals(that.expirationTime) : that.expirationTime != null) {
            return false;
        }
        // CipherParams declares no equals, so keys are compared by reference: two headers holding
        // different CipherParams instances with equal strings are not equal.
        return encryptionKey.equals(that.encryptionKey);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal headers hash equally; the field order differs
        // from equals, which does not affect correctness.
        int result = id.hashCode();
        result = 31 * result + conversationId.hashCode();
        result = 31 * result + (conversationName != null ? conversationName.hashCode() : 0);
        result = 31 * result + conversationType.hashCode();
        result = 31 * result + senderProfileId.hashCode();
        result = 31 * result + recipientProfileIds.hashCode();
        result = 31 * result + sentAt.hashCode();
        result = 31 * result + encryptionKey.hashCode();
        result = 31 * result + (silent ? 1 : 0);
        // The Integer is unboxed and used as its own hash, which matches Integer.hashCode; null
        // adds 0.
        result = 31 * result + (burnOnReadTime != null ? burnOnReadTime : 0);
        result = 31 * result + (expirationTime != null ? expirationTime.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MessageHeader{" +
                "id='" + id + '\'' +
                ", conversationId='" + conversationId + '\'' +
                ", conversationName='" + conversationName + '\'' +
                ", conversationType=" + conversationType +
                ", senderProfileId='" + senderProfileId + '\'' +
                ", recipientProfileIds=" + recipientProfileIds +
                ", sentAt=" + sentAt +
                ", encryptionKey=" + encryptionKey +
                ", silent=" + silent +
                ", burnOnReadTime=" + burnOnReadTime +
                ", expirationTime=" + expirationTime +
                '}';
    }

    public String getId() {
        return id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getConversationName() {
        return conversationName;
    }

    public Conversation.ConversationType getConversationType() {
        return this.conversationType;
    }

    public String getSenderProfileId() {
        return senderProfileId;
    }

    public List<String> getRecipientProfileIds() {
        return recipientProfileIds;
    }

    public LocalDateTime getSentAt() {
        return sentAt;
    }

    public String getEncryptionIv() {
        // Delegates to the key params, so a null encryptionKey, for example one set through
        // setEncryptionKey, makes this throw NullPointerException.
        return encryptionKey.getIv();
    }

    public CipherParams getEncryptionKey() {
        return encryptionKey;
    }

    public void setEncryptionKey(CipherParams encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public void setSentAt(LocalDateTime sentAt) {
        this.sentAt = sentAt;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public boolean isSilent() {
        return silent;
    }

    public Integer getBurnOnReadTime() {
        return burnOnReadTime;
    }

    public LocalDateTime getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(LocalDateTime expirationTime) {
        this.expirationTime = expirationTime;
    }

    private void validate(MessageHeaderBuilder builder) {
        // Seven fields are required. conversationName, silent, burnOnReadTime and expirationTime
        // are optional. The casts select the Object-typed checkNotEmpty overload for the strings
        // and the list.
        Preconditions.checkNotEmpty((Object) builder.id);
        Preconditions.checkNotEmpty((Object) builder.conversationId);
        Preconditions.checkNotEmpty((Object) builder.senderProfileId);
        Preconditions.checkNotEmpty((Object) builder.recipientProfileIds);
        Preconditions.checkNotEmpty(builder.sentAt);
        Preconditions.checkNotEmpty(builder.encryptionKey);
        Preconditions.checkNotEmpty(builder.conversationType);
    }

    /**
     * A mutable builder whose setters return itself for chaining and check nothing; all checks
     * happen in the MessageHeader constructor that build calls.
     */
    public static final class MessageHeaderBuilder {
        private String id;
        private String conversationId;
        private String conversationName;
        private Conversation.ConversationType conversationType;
        private String senderProfileId;
        private List<String> recipientProfileIds;
        private LocalDateTime sentAt;
        private CipherParams encryptionKey;
        private boolean silent;
        private Integer burnOnReadTime;
        private LocalDateTime expirationTime;

        public MessageHeaderBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public MessageHeaderBuilder setConversationId(String conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        public MessageHeaderBuilder setConversationName(String conversationName) {
            this.conversationName = conversationName;
            return this;
        }

        public MessageHeaderBuilder setConversationType(Conversation.ConversationType conversationType) {
            this.conversationType = conversationType;
            return this;
        }

        public MessageHeaderBuilder setSenderProfileId(String senderProfileId) {
            this.senderProfileId = senderProfileId;
            return this;
        }

        public MessageHeaderBuilder setRecipientProfileIds(List<String> recipientProfileIds) {
            this.recipientProfileIds = recipientProfileIds;
            return this;
        }

        public MessageHeaderBuilder setSentAt(LocalDateTime sentAt) {
            this.sentAt = sentAt;
            return this;
        }

        public MessageHeaderBuilder setEncryptionKey(CipherParams encryptionKey) {
            this.encryptionKey = encryptionKey;
            return this;
        }

        public MessageHeaderBuilder setSilent(boolean silent) {
            this.silent = silent;
            return this;
        }

        public MessageHeaderBuilder setBurnOnReadTime(Integer burnOnReadTime) {
            this.burnOnReadTime = burnOnReadTime;
            return this;
        }

        public MessageHeaderBuilder setExpirationTime(LocalDateTime expirationTime) {
            this.expirationTime = expirationTime;
            return this;
        }

        public MessageHeader build() {
            // Each call creates a new header from the current values, so the builder can be
            // reused. The recipient list is passed on without copying.
            return new MessageHeader(this);
        }
    }
}
