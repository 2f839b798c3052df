/*
 * Exposes the status cache's stream for one contact: buildObservable passes the profile id
 * straight to observeContact and returns its Observable of ProfileStatusInfo with no added
 * operators, so every emission and error comes from the cache.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.profile.consumer.ContactStatusCache;
import com.evnevik.domain.profile.model3.ProfileStatusInfo;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Observable;

public class ContactUseCase extends UseCase<String, ProfileStatusInfo> {

    private final ContactStatusCache contactRepository;

    public ContactUseCase(SchedulerProvider schedulerProvider, ContactStatusCache contactRepository) {
        super(schedulerProvider);
        this.contactRepository = contactRepository;
    }

    @Override
    protected Observable<ProfileStatusInfo> buildObservable(String profileId) {
        return this.contactRepository.observeContact(profileId);
    }
}
