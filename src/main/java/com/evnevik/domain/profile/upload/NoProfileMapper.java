/*
 * Maps any found profile metadata to an error Single carrying ProfileMissingException, so the
 * profile check in KeySessionUseCase fails whenever a profile exists for the key. The metadata's
 * content is never read.
 */
package com.evnevik.domain.profile.upload;

import io.reactivex.Single;

import com.evnevik.domain.profile.model3.ProfileMetaData;

import kotlin.Unit;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

// A stored profile for the key turns into a ProfileMissingException error.
final class NoProfileMapper<T, R> implements Function<ProfileMetaData, Single<Unit>> {
    /**
     * Stateless shared instance used by the profile check.
     */
    public static final NoProfileMapper INSTANCE = new NoProfileMapper();

    @Override
    public Single<Unit> apply(ProfileMetaData profileMetaData) {
        return toMissingProfileError(profileMetaData);
    }

    public final Single<Unit> toMissingProfileError(ProfileMetaData profileMetaData) {
        Intrinsics.checkParameterIsNotNull(profileMetaData, "<anonymous parameter 0>");
        // A new exception is created on each call.
        return Single.error((Throwable) new ProfileMissingException());
    }
}
