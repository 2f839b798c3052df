/*
 * Shared stateless fallback for the unlinked-contact update pipeline: it logs the throwable with a
 * fixed message and returns an empty Flowable, so the failing stream completes without items
 * instead of passing the error on.
 */
package com.evnevik.domain.profile.consumer;

import com.evnevik.domain.profile.model3.Profile;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import timber.log.Timber;

final class ProfileUpdateErrorHandler<T, R> implements Function<Throwable, Flowable<Profile>> {

    public static final ProfileUpdateErrorHandler<Object, Object> INSTANCE = new ProfileUpdateErrorHandler<>();

    @Override
    public Flowable<Profile> apply(Throwable throwable) {
        return handleError(throwable);
    }

    /**
     * Logs the error and resumes with a replacement stream.
     */
    public final Flowable<Profile> handleError(Throwable throwable) {
        Timber.e(throwable, "Error while unmarking profile as contact");
        return Flowable.empty();
    }
}
