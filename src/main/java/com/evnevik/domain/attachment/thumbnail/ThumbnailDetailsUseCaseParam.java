/*
 * Immutable pair of uri and attachment type. ThumbnailDetailsUseCase reads both getters and passes
 * them, type first, to MediaItemMapper.mapItem.
 */
package com.evnevik.domain.attachment.thumbnail;

import android.net.Uri;

import com.evnevik.domain.attachment.AttachmentType;

/**
 * The attachment to preview and the kind the sender picked it as.
 */
public final class ThumbnailDetailsUseCaseParam {

    private final Uri attachmentUri;
    private final AttachmentType attachmentType;

    /**
     * Neither argument is checked for null, so a bad value surfaces only when the use case runs
     * the mapping.
     */
    public ThumbnailDetailsUseCaseParam(Uri attachmentUri, AttachmentType attachmentType) {
        this.attachmentUri = attachmentUri;
        this.attachmentType = attachmentType;
    }

    public Uri getAttachmentUri() {
        return attachmentUri;
    }

    public AttachmentType getAttachmentType() {
        return attachmentType;
    }
}
