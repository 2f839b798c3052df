/*
 * Exposes the list observable of a fake-user-name source as a use case that takes no parameters.
 * Values pass through unchanged, and the scheduler provider goes to the SingleUseCase base.
 */
package com.evnevik.domain.profile.upload;

import io.reactivex.Observable;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.common.ObservableListSource;
import com.evnevik.domain.common.model.FakeUserName;

public class SessionUseCase extends SingleUseCase<FakeUserName> {

    private final ObservableListSource fakeUserNameSource;

    public SessionUseCase(
            SchedulerProvider schedulerProvider,
            ObservableListSource fakeUserNameSource
    ) {
        super(schedulerProvider);
        this.fakeUserNameSource = fakeUserNameSource;
    }

    @Override
    protected Observable<FakeUserName> buildObservable() {
        // Returns the source's observable as it is, with no mapping or filtering.
        return fakeUserNameSource.getListObservable();
    }

}
