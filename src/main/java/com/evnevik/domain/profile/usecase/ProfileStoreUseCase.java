package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Observable;

/**
 * Looks up a stored profile by its handle, e.g. a user who is already a contact.
 */
public class ProfileStoreUseCase extends UseCase<String, Profile> {
    private final ProfileDataStore profileDataStore;

    public ProfileStoreUseCase(SchedulerProvider schedulerProvider, ProfileDataStore profileDataStore) {
        super(schedulerProvider);
        this.profileDataStore = profileDataStore;
    }

    @Override
    protected Observable<Profile> buildObservable(String handle) {
        return profileDataStore.getProfileByName(handle).toObservable();
    }
}
