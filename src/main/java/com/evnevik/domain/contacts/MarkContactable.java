package com.evnevik.domain.contacts;

import com.evnevik.domain.profile.model3.Profile;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class MarkContactable implements Function<Profile, Profile> {
    public static final MarkContactable INSTANCE = new MarkContactable();

    /**
     * Returns the profile rebuilt through its builder with share files enabled. A null profile
     * throws.
     */
    @Override
    public final Profile apply(Profile profile) {
        Intrinsics.checkParameterIsNotNull(profile, "profile");
        return profile.toBuilder().setShareFilesEnabled(true).build();
    }
}
