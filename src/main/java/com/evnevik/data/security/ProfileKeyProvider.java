/*
 * Adapts a ClearableSecret to KeyProvider: getKey returns the secret's password characters and
 * clear() forwards to the secret's clear, so both act on the one secret passed in. A null secret
 * is refused at construction.
 */
package com.evnevik.data.security;

import com.evnevik.domain.common.ClearableSecret;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileKeyProvider implements KeyProvider {
    private final ClearableSecret profileSecret;

    public ProfileKeyProvider(ClearableSecret profileSecret) {
        Intrinsics.checkParameterIsNotNull(profileSecret, "profileSecret");
        this.profileSecret = profileSecret;
    }

    @Override
    public char[] getKey() {
        return profileSecret.getPassword();
    }

    @Override
    public void clear() {
        profileSecret.clear();
    }
}
