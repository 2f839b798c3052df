/*
 * Merges three profile-change streams into one Observable of profiles: updates from the profile
 * updates consumer, updates from the profile update handler, and updated-profile events from the
 * profile event handler. Callers receive every profile from all three without knowing where it
 * came from.
 */
package com.evnevik.domain.contacts;

import com.evnevik.data.eventing.handlers.ProfileEventHandler;
import com.evnevik.data.eventing.handlers.ProfileUpdateHandler;
import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.profile.consumer.ProfileUpdatesConsumer;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Observable;

public class ProfileChangesUseCase extends SingleUseCase<Profile> {
    private final ProfileUpdatesConsumer profileUpdatesConsumer;
    private final ProfileUpdateHandler profileDeletedProcessor;
    private final ProfileEventHandler profileEventHandler;

    public ProfileChangesUseCase(SchedulerProvider schedulerProvider, ProfileUpdatesConsumer profileUpdatesConsumer, ProfileUpdateHandler profileDeletedProcessor, ProfileEventHandler profileEventHandler) {
        super(schedulerProvider);
        this.profileUpdatesConsumer = profileUpdatesConsumer;
        this.profileDeletedProcessor = profileDeletedProcessor;
        this.profileEventHandler = profileEventHandler;
    }

    @Override
    protected Observable<Profile> buildObservable() {
        // Items are interleaved in the order they arrive from the three sources. The merged stream
        // completes only after all three complete, and an error from any one source ends it.
        return Observable.merge(
                profileUpdatesConsumer.profileUpdates().toObservable(),
                profileDeletedProcessor.observeProfileUpdates().toObservable(),
                profileEventHandler.getUpdatedProfilesEvents().toObservable()
        );
    }
}
