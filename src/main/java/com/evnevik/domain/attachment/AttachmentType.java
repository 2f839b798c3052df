package com.evnevik.domain.attachment;

/**
 * The kind of preview an attachment gets before it is sent: the picture itself, a video frame, or
 * a file icon.
 */
public enum AttachmentType {
    PHOTO,
    VIDEO,
    FILE;

    /**
     * image/* is a photo and video/* a video; every other type, including an unknown one, is sent
     * as a file.
     */
    public static AttachmentType fromMimeType(String mimeType) {
        if (mimeType.startsWith("image/")) {
            return PHOTO;
        }
        if (mimeType.startsWith("video/")) {
            return VIDEO;
        }
        return FILE;
    }
}
