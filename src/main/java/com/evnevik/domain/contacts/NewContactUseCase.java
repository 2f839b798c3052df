/*
 * Publishes newly added contacts: buildObservable takes no input, reads the getNewContacts stream
 * from NewContactsSaver, converts it with toObservable and returns it, so emissions and errors
 * come unchanged from that source.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.profile.consumer.NewContactsSaver;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Observable;

public class NewContactUseCase extends SingleUseCase<Profile> {

    private final NewContactsSaver contactNewConsumer;

    public NewContactUseCase(SchedulerProvider schedulerProvider, NewContactsSaver contactNewConsumer) {
        super(schedulerProvider);
        this.contactNewConsumer = contactNewConsumer;
    }

    @Override
    protected Observable<Profile> buildObservable() {
        Observable<Profile> observable = this.contactNewConsumer.getNewContacts().toObservable();
        return observable;
    }
}
