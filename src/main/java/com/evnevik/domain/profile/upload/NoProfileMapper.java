package com.evnevik.domain.profile.upload;

import c.a.w;

import com.evnevik.domain.profile.model3.ProfileMetaData;

import e.j;

// A stored profile for the key turns into a ProfileMissingException error.
final class NoProfileMapper<T, R> implements c.a.d.g_2<ProfileMetaData, w<j>> {
    public static final NoProfileMapper INSTANCE = new NoProfileMapper();

    @Override
    public w<j> apply(ProfileMetaData profileMetaData) {
        return toMissingProfileError(profileMetaData);
    }

    /**
     * The profile's contents are never read. Any found profile gives the same error, so the caller
     * cannot tell which profile matched.
     */
    public final w<j> toMissingProfileError(ProfileMetaData profileMetaData) {
        e.e.b.j.b(profileMetaData, "<anonymous parameter 0>");
        return w.a((Throwable) new ProfileMissingException());
    }
}
