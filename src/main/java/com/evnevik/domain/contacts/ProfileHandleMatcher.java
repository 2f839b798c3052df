/*
 * Predicate used by findContactInList: passes a contact only when its handle equals the captured
 * handle, compared with Intrinsics.areEqual so a contact without a handle simply fails the test.
 */
package com.evnevik.domain.contacts;

import io.reactivex.functions.Predicate;
import com.evnevik.domain.profile.model3.Profile;
import kotlin.jvm.internal.Intrinsics;

final class ProfileHandleMatcher<T> implements Predicate {
    final String profileHandle;

    @Override
    public boolean test(Object o) {
        return matchesHandle((Profile) o);
    }

    public final boolean matchesHandle(Profile profile) {
        Intrinsics.checkParameterIsNotNull(profile, "profile");
        return Intrinsics.areEqual((Object) this.profileHandle, (Object) profile.getHandle());
    }

    ProfileHandleMatcher(String profileHandle) {
        this.profileHandle = profileHandle;
    }
}
