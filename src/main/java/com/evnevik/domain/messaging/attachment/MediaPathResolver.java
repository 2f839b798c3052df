/*
 * Builds path strings from an attachment type and message id, optionally with a suffix, and
 * exposes a base path.
 */
package com.evnevik.domain.messaging.attachment;

public interface MediaPathResolver {
    String resolvePath(AttachmentType attachmentType, String messageId);

    String resolvePathWithSuffix(AttachmentType attachmentType, String messageId, String suffix);

    String getBasePath();
}
