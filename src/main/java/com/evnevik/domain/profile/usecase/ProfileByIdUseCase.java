/*
 * Turns a one-shot profile lookup by id into the Observable that the UseCase base runs.
 * MessageProfileUseCase extends this class unchanged and reuses the same lookup.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Observable;

/**
 * Loads the stored profile with the given id (the own persona, or a contact).
 */
public class ProfileByIdUseCase extends UseCase<String, Profile> {
    private final ProfileDataStore profileDataStore;

    public ProfileByIdUseCase(SchedulerProvider schedulerProvider, ProfileDataStore profileDataStore) {
        super(schedulerProvider);
        this.profileDataStore = profileDataStore;
    }

    @Override
    protected Observable<Profile> buildObservable(String profileId) {
        // The id is passed on without any check, so how an unknown or null id is handled depends
        // on getProfileById. The Single becomes a one-item Observable.
        return profileDataStore.getProfileById(profileId).toObservable();
    }
}
