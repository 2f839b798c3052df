package com.evnevik.domain.upload;

import io.reactivex.Single;

/**
 * Hands out authentication holders: getAttachmentSources for a private profile (routed through
 * Tor), getPendingAttachmentSources for a public one.
 */
public interface AttachmentSourceRepository {

    Single<AttachmentSource> getAttachmentSources();

    Single<AttachmentSource> getPendingAttachmentSources();
}
