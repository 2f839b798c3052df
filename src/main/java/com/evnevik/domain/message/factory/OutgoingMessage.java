/*
 * Immutable holder for one message waiting to be sent: its header, content and queue time, plus
 * two optional local uris. Only the attachment uri decides hasAttachment, and toString identifies
 * the message through the header's id.
 */
package com.evnevik.domain.message.factory;

import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageHeader;

import org.threeten.bp.LocalDateTime;

/**
 * A message on its way out, with the time it was queued and the local attachment and thumbnail
 * uris (null when the message has none).
 */
final class OutgoingMessage {
    private final MessageHeader header;
    private final MessageContent content;
    private final LocalDateTime timestamp;
    private final String attachmentUri;
    /**
     * Stored apart from attachmentUri. hasAttachment never looks at it, so a thumbnail alone does
     * not make the message count as having an attachment.
     */
    private final String thumbnailUri;

    OutgoingMessage(MessageHeader header, MessageContent content, LocalDateTime timestamp,
                    String attachmentUri, String thumbnailUri) {
        this.header = header;
        this.content = content;
        this.timestamp = timestamp;
        this.attachmentUri = attachmentUri;
        this.thumbnailUri = thumbnailUri;
    }

    MessageHeader getHeader() {
        return header;
    }

    MessageContent getContent() {
        return content;
    }

    LocalDateTime getTimestamp() {
        return timestamp;
    }

    String getAttachmentUri() {
        return attachmentUri;
    }

    String getThumbnailUri() {
        return thumbnailUri;
    }

    boolean hasAttachment() {
        // Only null means no attachment, so an empty string still counts as an attachment.
        return attachmentUri != null;
    }

    @Override
    public String toString() {
        // Shows the header id, the queue time and the attachment uri, and leaves out the content
        // and the thumbnail uri.
        return "OutgoingMessage{id=" + header.getId() + ", queuedAt=" + timestamp
                + ", attachmentUri=" + attachmentUri + '}';
    }
}
