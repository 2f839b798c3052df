package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.scheduling.SchedulerProvider;

/**
 * Loads the stored profile of a message's sender by the sender's id (the image viewer reads the
 * sender's share setting from it).
 */
public class MessageProfileUseCase extends ProfileByIdUseCase {

    public MessageProfileUseCase(SchedulerProvider schedulerProvider, ProfileDataStore profileDataStore) {
        super(schedulerProvider, profileDataStore);
    }
}
