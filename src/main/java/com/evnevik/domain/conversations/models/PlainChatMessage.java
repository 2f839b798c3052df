/*
 * Holds a chat message in plain form: header, content, delivery status, and optional attachment
 * and thumbnail URI strings. It can be made through the validating builder or through the public
 * constructor, which assigns the three values without checks. The two URI strings are part of
 * neither path: they are set afterwards through setters, and toBuilder does not carry them over.
 */
package com.evnevik.domain.conversations.models;

import java.io.Serializable;

import com.evnevik.domain.messaging.attachment.EncryptedMediaContent;
import com.evnevik.util.exceptions.NullValueException;
import com.evnevik.util.exceptions.Preconditions;

public class PlainChatMessage implements Serializable {
    private final MessageHeader header;
    private final MessageContent content;
    private final MessageStatus status;

    /**
     * Null until set; equals, hashCode and toString all include it.
     */
    private String attachmentUriString;

    private String thumbnailUriString;

    private PlainChatMessage(PlainChatMessageBuilder builder) throws NullValueException {
        validate(builder);

        this.header = builder.header;
        this.content = builder.content;
        this.status = builder.status;
    }

    /**
     * No Preconditions checks run on this path, so null arguments are stored as given.
     */
    public PlainChatMessage(
            MessageHeader header,
            MessageContent content,
            MessageStatus status) {

        this.header = header;
        this.content = content;
        this.status = status;
    }

    public EncryptedMediaContent toChatMessage() {
        // Packs the header id, the header's CipherParams, the content type and the text into an
        // EncryptedMediaContent. It reads the header and content without null checks.
        return new EncryptedMediaContent(
                getHeader().getId(),
                getHeader().getEncryptionKey(),
                getContent().getType(),
                getContent().getText());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        PlainChatMessage that = (PlainChatMessage) other;

        if (!getHeader().equals(that.getHeader())) return false;
        // MessageContent declares no equals, so content is compared by reference: two messages
        // built from separate content objects with the same values are unequal.
        if (!getContent().equals(that.getContent())) return false;
        if (status != that.status) return false;
        if (attachmentUriString != null
                ? !attachmentUriString.equals(that.attachmentUriString)
                : that.attachmentUriString != null) {
            return false;
        }
        if (thumbnailUriString != null
                ? !thumbnailUriString.equals(that.thumbnailUriString)
                : that.thumbnailUriString != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = getHeader().hashCode();
        result = 31 * result + getContent().hashCode();
        // status is an enum, so its hashCode is the identity hash and is stable only within one
        // run.
        result = 31 * result + status.hashCode();
        // A null URI skips its step rather than adding 31 times 0. Hashes still agree with equals,
        // which treats two nulls as equal.
        if (attachmentUriString != null) {
            result = 31 * result + attachmentUriString.hashCode();
        }
        if (thumbnailUriString != null) {
            result = 31 * result + thumbnailUriString.hashCode();
        }
        return result;
    }

    @Override
    public String toString() {
        return "PlainChatMessage{" +
                "messageHeader=" + header +
                ", messageContent=" + content +
                ", messageStatus=" + status +
                ", unencryptedAttachmentUriString=" + attachmentUriString +
                ", unencryptedAttachmentThumbnailUriString=" + thumbnailUriString +
                '}';
    }

    public MessageHeader getHeader() {
        return header;
    }

    public MessageContent getContent() {
        return content;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public String getAttachmentUriString() {
        return attachmentUriString;
    }

    public void setAttachmentUriString(String attachmentUriString) {
        this.attachmentUriString = attachmentUriString;
    }

    public String getThumbnailUriString() {
        return thumbnailUriString;
    }

    public void setThumbnailUriString(String thumbnailUriString) {
        this.thumbnailUriString = thumbnailUriString;
    }

    public PlainChatMessageBuilder toBuilder() {
        // Copies header, content and status only, so the attachment and thumbnail URI strings must
        // be set again on the rebuilt message.
        return new PlainChatMessageBuilder()
                .setContent(this.content)
                .setHeader(this.header)
                .setStatus(this.status);
    }

    private void validate(PlainChatMessageBuilder builder) {
        // All three values are required on the builder path.
        Preconditions.checkNotEmpty(builder.header);
        Preconditions.checkNotEmpty(builder.content);
        Preconditions.checkNotEmpty(builder.status);
    }

    public static final class PlainChatMessageBuilder {
        private MessageHeader header;
        private MessageContent content;
        private MessageStatus status;

        public PlainChatMessageBuilder setHeader(MessageHeader header) {
            this.header = header;
            return this;
        }

        public PlainChatMessageBuilder setContent(MessageContent content) {
            this.content = content;
            return this;
        }

        public PlainChatMessageBuilder setStatus(MessageStatus status) {
            this.status = status;
            return this;
        }

        public PlainChatMessage build() throws NullValueException {
            // Each call makes a new message from the current values, so the builder can be reused.
            return new PlainChatMessage(this);
        }
    }
}
