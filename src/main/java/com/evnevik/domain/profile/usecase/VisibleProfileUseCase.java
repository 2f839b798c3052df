/*
 * Wraps the data store's active-profile lookup as a use case that takes no parameter.
 * buildObservable needs no input and passes the store's result through unchanged.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Observable;

/**
 * Emits the profile that is currently shown (the active profile).
 */
public class VisibleProfileUseCase extends SingleUseCase<Profile> {
    private final ProfileDataStore profileDataStore;

    public VisibleProfileUseCase(SchedulerProvider schedulerProvider, ProfileDataStore profileDataStore) {
        super(schedulerProvider);
        this.profileDataStore = profileDataStore;
    }

    @Override
    protected Observable<Profile> buildObservable() {
        // The Single becomes a one-item Observable, and an error from the store ends it with that
        // same error.
        return profileDataStore.getActiveProfile().toObservable();
    }
}
