package com.evnevik.domain.contacts;

import c.a.d.p;
import com.evnevik.domain.profile.model3.Profile;
import e.e.b.j;

/**
 * Compares the captured handle with profile.getHandle() as a whole string. There is no partial or
 * case-insensitive matching.
 */
final class ProfileHandleMatcher<T> implements p {
    final String profileHandle;

    @Override
    public boolean test(Object o) {
        return matchesHandle((Profile) o);
    }

    public final boolean matchesHandle(Profile profile) {
        j.b(profile, "profile");
        return j.a((Object) this.profileHandle, (Object) profile.getHandle());
    }

    ProfileHandleMatcher(String profileHandle) {
        this.profileHandle = profileHandle;
    }
}
