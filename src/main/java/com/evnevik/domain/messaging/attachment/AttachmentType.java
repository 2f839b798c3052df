/*
 * Attachment kinds, each with a label from getLabel; only VIDEO's label (VIDEO_v2) differs from
 * its constant name.
 */
package com.evnevik.domain.messaging.attachment;

public enum AttachmentType {
    THUMBNAIL("THUMBNAIL"),
    PHOTO("PHOTO"),
    DOCUMENT("DOCUMENT"),
    AVATAR("AVATAR"),
    VIDEO("VIDEO_v2"),
    STICKER_PACK("STICKER_PACK");

    private final String label;

    AttachmentType(final String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
