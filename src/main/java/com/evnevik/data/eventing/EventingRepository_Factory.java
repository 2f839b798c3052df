/*
 * Dagger factory for EventingRepository, holding providers for its Labeled and UpdateClock
 * dependencies.
 */
package com.evnevik.data.eventing;

import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.label.Labeled;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventingRepository_Factory implements Factory<EventingRepository> {
    private final Provider<Labeled> userSessionProvider;
    private final Provider<UpdateClock> deviceInfoProvider;

    public EventingRepository_Factory(Provider<Labeled> userSessionProvider, Provider<UpdateClock> deviceInfoProvider) {
        this.userSessionProvider = userSessionProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override
    public EventingRepository get() {
        return newInstance(userSessionProvider, deviceInfoProvider);
    }

    public static EventingRepository_Factory create(Provider<Labeled> userSessionProvider, Provider<UpdateClock> deviceInfoProvider) {
        return new EventingRepository_Factory(userSessionProvider, deviceInfoProvider);
    }

    /**
     * Reads each provider once per call, the Labeled one first, and builds a new repository. get()
     * goes through here, so no repository is shared between calls, though the injected
     * dependencies may be shared if the providers return shared objects.
     */
    public static EventingRepository newInstance(Provider<Labeled> userSessionProvider, Provider<UpdateClock> deviceInfoProvider) {
        return new EventingRepository(userSessionProvider.get(), deviceInfoProvider.get());
    }
}
