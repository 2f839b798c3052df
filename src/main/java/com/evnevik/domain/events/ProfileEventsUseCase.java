package com.evnevik.domain.events;

import c.a.n;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.scheduling.SchedulerProvider;

public class ProfileEventsUseCase extends SingleUseCase<com.j.a.f.c_2> {
    private final ProfileEventSubject eventRelay;

    public ProfileEventsUseCase(SchedulerProvider schedulerProvider,
                                ProfileEventSubject eventRelay) {
        super(schedulerProvider);

        this.eventRelay = eventRelay;
    }

    @Override
    protected n<com.j.a.f.c_2> clearObservable() {
        // Ends after the first event, so a single emit() completes each subscription.
        return eventRelay.observe().take(1L);
    }
}
