/*
 * Dagger factory for ProfileStatusUpdatesConsumer. It resolves a contact list repository, a
 * profile store, an update clock and a scheduler supplier, and builds a new consumer on each get.
 * Because start state lives in each instance, sharing one consumer across callers depends on how
 * this factory is scoped in the graph.
 */
package com.evnevik.domain.profile.consumer;

import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.scheduling.SchedulerSupplier;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileStatusUpdatesConsumer_Factory implements Factory<ProfileStatusUpdatesConsumer> {
    private final Provider<ContactListRepository> contactListRepositoryProvider;
    private final Provider<ProfileDataStore> profileRepositoryProvider;
    private final Provider<UpdateClock> updateClockProvider;
    /**
     * Despite its name, this provides a SchedulerSupplier, the source of the scheduler used by
     * statusEventsStream.
     */
    private final Provider<SchedulerSupplier> schedulerProvider;

    public ProfileStatusUpdatesConsumer_Factory(Provider<ContactListRepository> contactListRepositoryProvider, Provider<ProfileDataStore> profileRepositoryProvider, Provider<UpdateClock> updateClockProvider, Provider<SchedulerSupplier> schedulerProvider) {
        this.contactListRepositoryProvider = contactListRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.updateClockProvider = updateClockProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public ProfileStatusUpdatesConsumer get() {
        // Each call creates a separate consumer with its own processor and subscription set.
        return provideInstance(contactListRepositoryProvider, profileRepositoryProvider, updateClockProvider, schedulerProvider);
    }

    /**
     * Arguments follow the constructor order: contact list repository, profile store, clock,
     * scheduler supplier.
     */
    public static ProfileStatusUpdatesConsumer provideInstance(Provider<ContactListRepository> contactListRepositoryProvider, Provider<ProfileDataStore> profileRepositoryProvider, Provider<UpdateClock> updateClockProvider, Provider<SchedulerSupplier> schedulerProvider) {
        return new ProfileStatusUpdatesConsumer(contactListRepositoryProvider.get(), profileRepositoryProvider.get(), updateClockProvider.get(), schedulerProvider.get());
    }

    /**
     * Keeps the four providers without resolving any of them.
     */
    public static ProfileStatusUpdatesConsumer_Factory create(Provider<ContactListRepository> contactListRepositoryProvider, Provider<ProfileDataStore> profileRepositoryProvider, Provider<UpdateClock> updateClockProvider, Provider<SchedulerSupplier> schedulerProvider) {
        return new ProfileStatusUpdatesConsumer_Factory(contactListRepositoryProvider, profileRepositoryProvider, updateClockProvider, schedulerProvider);
    }
}
