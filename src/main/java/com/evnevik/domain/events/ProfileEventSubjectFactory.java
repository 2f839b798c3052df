/*
 * Dagger factory for ProfileEventSubject. The one static INSTANCE creates a new subject on every
 * get, createRelay or newRelay call, so each caller gets its own independent stream.
 */
package com.evnevik.domain.events;

import dagger.internal.Factory;

public final class ProfileEventSubjectFactory implements Factory<ProfileEventSubject> {
    private static final ProfileEventSubjectFactory INSTANCE = new ProfileEventSubjectFactory();

    @Override
    public ProfileEventSubject get() {
        return createRelay();
    }

    public ProfileEventSubject createRelay() {
        return newRelay();
    }

    public static ProfileEventSubjectFactory create() {
        return INSTANCE;
    }

    public static ProfileEventSubject newRelay() {
        return new ProfileEventSubject();
    }
}
