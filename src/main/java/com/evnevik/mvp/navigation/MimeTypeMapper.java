/*
 * Maps MIME strings and attachment kinds in both directions. mediaTypeOf sorts a MIME string into
 * photo, video or document. mimeTypeOf goes the other way, building a MIME string from a message's
 * media type and passing documents on to documentMimeType. No method keeps state, so calls can
 * come in any order.
 */
package com.evnevik.mvp.navigation;

import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.DocumentKind;
import com.evnevik.domain.conversations.models.MessageContent;

import kotlin.text.Regex;

/**
 * Pure functions translating between MIME types and their attachment classifications.
 */
public final class MimeTypeMapper {
    /**
     * Shared instance; the constructor is private, so no other instance can be made.
     */
    public static final MimeTypeMapper INSTANCE = new MimeTypeMapper();

    private MimeTypeMapper() {}

    /** Classify an MIME type as a photo / video / document / null (= unsupported). */
    public final AttachmentType mediaTypeOf(String mime) {
        Regex imageRegex = new Regex("image/.*");
        CharSequence sequence = (CharSequence) mime;
        // Each pattern must match the whole string, and they are tried in this order. So
        // "image/png" gives PHOTO, "text/plain" gives DOCUMENT, and "audio/mpeg" falls through to
        // null.
        return imageRegex.matches(sequence) ? AttachmentType.PHOTO
                : new Regex("video/.*").matches(sequence) ? AttachmentType.VIDEO
                : !new Regex("application/.*").matches(sequence) && !new Regex("text/.*").matches(sequence) ? null
                : AttachmentType.DOCUMENT;
    }

    /**
     * Wildcard MIME type for a photo or video (`image/*` / `video/*`), or a specific document
     * MIME mapped from the {@link DocumentKind} for a document; `application/octet-stream` otherwise.
     */
    public final String mimeTypeOf(MessageContent content) {
        // A null media type skips the switch and returns the generic fallback below.
        AttachmentType attachmentType = content.getType().getMediaType();
        if (attachmentType != null) {
            String mimeType;
            switch (attachmentType) {
                case PHOTO:
                    mimeType = "image/*";
                    break;
                case VIDEO:
                    mimeType = "video/*";
                    break;
                case DOCUMENT:
                    {
                        DocumentKind documentKind = content.getDocumentType();
                        // The document kind must not be null, because a switch on null throws
                        // NullPointerException.
                        mimeType = documentMimeType(documentKind);
                        break;
                    }
                default:
                    mimeType = "application/octet-stream";
                    break;
            }
            return mimeType;
        }
        return "application/octet-stream";
    }

    private final String documentMimeType(DocumentKind kind) {
        String mimeType;
        switch (kind) {
            case DOC:
                mimeType = "application/msword";
                break;
            case IMG:
                // An image-kind document maps to the same wildcard as a photo.
                mimeType = "image/*";
                break;
            case PDF:
                mimeType = "application/pdf";
                break;
            case XLS:
                mimeType = "application/vnd.ms-excel";
                break;
            default:
                // Any kind not listed above gets the generic binary type.
                mimeType = "application/octet-stream";
                break;
        }
        return mimeType;
    }
}
