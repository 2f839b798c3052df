/*
 * Exposes the profile updates produced by a contact profile updater as an Observable, so they can
 * run through the use-case base class with its scheduler provider.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.profile.consumer.ContactProfileUpdater;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Observable;

public class ContactUnlinkedUseCase extends SingleUseCase<Profile> {
    private final ContactProfileUpdater contactUnlinkedConsumer;

    public ContactUnlinkedUseCase(SchedulerProvider schedulerProvider, ContactProfileUpdater contactUnlinkedConsumer) {
        super(schedulerProvider);
        this.contactUnlinkedConsumer = contactUnlinkedConsumer;
    }

    @Override
    protected Observable<Profile> buildObservable() {
        // Converts the updater's stream to an Observable without filtering or mapping it.
        return contactUnlinkedConsumer
                .getProfileUpdates()
                .toObservable();
    }
}
