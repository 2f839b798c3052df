/*
 * Lists message kinds and, for each one, whether it carries media and which AttachmentType it maps
 * to. PHOTO, DOCUMENT and VIDEO do; TEXT and TECHNICAL report false and a null media type.
 */
package com.evnevik.domain.conversations.models;

import com.evnevik.domain.messaging.attachment.AttachmentType;

public enum MessageType {

    TEXT(false, null),

    PHOTO(true, AttachmentType.PHOTO),

    DOCUMENT(true, AttachmentType.DOCUMENT),

    TECHNICAL(false, null),

    VIDEO(true, AttachmentType.VIDEO);

    private final boolean hasMedia;
    private final AttachmentType mediaType;

    MessageType(boolean hasMedia, AttachmentType mediaType) {
        this.hasMedia = hasMedia;
        this.mediaType = mediaType;
    }

    public final boolean isMedia() {
        return hasMedia;
    }

    public final AttachmentType getMediaType() {
        return mediaType;
    }
}
