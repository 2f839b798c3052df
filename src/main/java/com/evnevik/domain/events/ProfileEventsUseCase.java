/*
 * Use case that waits for the next profile signal on the injected ProfileEventSubject: take(1)
 * completes the stream after one Unit, and signals emitted before subscription are lost.
 */
package com.evnevik.domain.events;

import io.reactivex.Observable;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.scheduling.SchedulerProvider;
import kotlin.Unit;

public class ProfileEventsUseCase extends SingleUseCase<Unit> {
    private final ProfileEventSubject eventRelay;

    public ProfileEventsUseCase(SchedulerProvider schedulerProvider,
                                ProfileEventSubject eventRelay) {
        super(schedulerProvider);

        this.eventRelay = eventRelay;
    }

    @Override
    protected Observable<Unit> buildObservable() {
        return eventRelay.observe().take(1L);
    }
}
