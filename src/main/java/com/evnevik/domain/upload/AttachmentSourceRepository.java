package com.evnevik.domain.upload;

import io.reactivex.Single;

/**
 * Hands out authentication holders: getPrivateAuthenticationHolder for a private profile (routed through
 * Tor), getPublicAuthenticationHolder for a public one.
 */
public interface AttachmentSourceRepository {

    Single<AttachmentSource> getPrivateAuthenticationHolder();

    Single<AttachmentSource> getPublicAuthenticationHolder();
}
