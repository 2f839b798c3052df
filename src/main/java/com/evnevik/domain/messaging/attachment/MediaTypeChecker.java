/*
 * Boolean checks by attachment type and message id, optionally with a MIME type;
 * AutoDownloadPolicy consults isOfType.
 */
package com.evnevik.domain.messaging.attachment;

public interface MediaTypeChecker {
    boolean isOfType(AttachmentType attachmentType, String messageId);

    boolean isOfTypeAndMime(AttachmentType attachmentType, String messageId, String mimeType);
}
