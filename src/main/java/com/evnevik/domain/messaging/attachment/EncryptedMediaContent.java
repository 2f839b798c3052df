/*
 * Holds one message's media content together with its CipherParams and MessageType as an
 * immutable, Serializable value. The constructor rejects null for any of the four arguments, so
 * every instance has all fields set, and equals, hashCode and toString are built from all four
 * fields.
 */
package com.evnevik.domain.messaging.attachment;

import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.conversations.models.MessageType;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class EncryptedMediaContent implements Serializable {
    public EncryptedMediaContent(String messageId, CipherParams mediaEncryptionKey, MessageType mediaType, String content) {
        // Intrinsics.checkParameterIsNotNull throws on null, naming the parameter in its message;
        // the checks run before any field is assigned.
        Intrinsics.checkParameterIsNotNull(messageId, "messageId");
        Intrinsics.checkParameterIsNotNull(mediaEncryptionKey, "mediaEncryptionKey");
        Intrinsics.checkParameterIsNotNull(mediaType, "mediaType");
        Intrinsics.checkParameterIsNotNull(content, "content");
        this.messageId = messageId;
        this.mediaEncryptionKey = mediaEncryptionKey;
        this.mediaType = mediaType;
        this.content = content;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final CipherParams getMediaEncryptionKey() {
        return this.mediaEncryptionKey;
    }

    public final MessageType getMediaType() {
        return this.mediaType;
    }

    public final String getContent() {
        return this.content;
    }

    /**
     * Same reference short-circuits to true; otherwise anything that is not an
     * EncryptedMediaContent gives false, and two instances are equal only when all four fields
     * match under Intrinsics.areEqual.
     */
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof EncryptedMediaContent) {
                EncryptedMediaContent message = (EncryptedMediaContent) object;
                if (Intrinsics.areEqual(this.messageId, message.messageId) && Intrinsics.areEqual(this.mediaEncryptionKey,
                        message.mediaEncryptionKey) && Intrinsics.areEqual(this.mediaType, message.mediaType) && Intrinsics.areEqual(this.content, message.content)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combined as ((h(messageId)*31 + h(key))*31 + h(type))*31 + h(content), so instances that
        // are equal under equals get equal hashes.
        int result = this.messageId != null ? this.messageId.hashCode() : 0;
        result = result * 31 + (this.mediaEncryptionKey != null ? this.mediaEncryptionKey.hashCode() : 0);
        result = result * 31 + (this.mediaType != null ? this.mediaType.hashCode() : 0);
        result = result * 31 + (this.content != null ? this.content.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "EncryptedMediaContent(messageId=" + this.messageId + ", mediaEncryptionKey=" + this.mediaEncryptionKey + ", mediaType=" + this.mediaType + ", content=" + this.content + ")";
    }

    /**
     * Fields are final and set once in the constructor; the CipherParams and MessageType values
     * must themselves be serializable for Java serialization of this class to succeed.
     */
    private final String messageId;
    private final CipherParams mediaEncryptionKey;
    private final MessageType mediaType;
    private final String content;
}
