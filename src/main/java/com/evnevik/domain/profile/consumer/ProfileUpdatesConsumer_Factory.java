/*
 * Dagger factory for ProfileUpdatesConsumer. It resolves the contact list repository, the profile
 * store, the owner profile repository and the visible profile id, and constructs a new consumer on
 * each get. The id arrives through a Provider of String, so its value comes from whatever the
 * graph binds for that type or qualifier.
 */
package com.evnevik.domain.profile.consumer;

import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.repository.ProfileRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds providers only; no dependency is resolved until an instance is requested.
 */
public final class ProfileUpdatesConsumer_Factory implements Factory<ProfileUpdatesConsumer> {
    private final Provider<ContactListRepository> contactListRepositoryProvider;
    private final Provider<ProfileDataStore> profileRepositoryProvider;
    private final Provider<ProfileRepository> ownerProfileRepositoryProvider;
    /**
     * Supplies the id that saveProfile compares against to pick the owner repository path.
     */
    private final Provider<String> visibleProfileIdProvider;

    public ProfileUpdatesConsumer_Factory(Provider<ContactListRepository> contactListRepositoryProvider, Provider<ProfileDataStore> profileRepositoryProvider, Provider<ProfileRepository> ownerProfileRepositoryProvider, Provider<String> visibleProfileIdProvider) {
        this.contactListRepositoryProvider = contactListRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.ownerProfileRepositoryProvider = ownerProfileRepositoryProvider;
        this.visibleProfileIdProvider = visibleProfileIdProvider;
    }

    @Override
    public ProfileUpdatesConsumer get() {
        // Each call yields a separate consumer with its own processor, so subscribers of one never
        // see updates started on another.
        return provideInstance(contactListRepositoryProvider, profileRepositoryProvider, ownerProfileRepositoryProvider, visibleProfileIdProvider);
    }

    /**
     * Arguments follow the constructor order, with the visible id last; reordering them would
     * route saves through the wrong store.
     */
    public static ProfileUpdatesConsumer provideInstance(Provider<ContactListRepository> contactListRepositoryProvider, Provider<ProfileDataStore> profileRepositoryProvider, Provider<ProfileRepository> ownerProfileRepositoryProvider, Provider<String> visibleProfileIdProvider) {
        return new ProfileUpdatesConsumer(contactListRepositoryProvider.get(), profileRepositoryProvider.get(), ownerProfileRepositoryProvider.get(), visibleProfileIdProvider.get());
    }

    /**
     * Wraps the four providers in a new factory without resolving them.
     */
    public static ProfileUpdatesConsumer_Factory create(Provider<ContactListRepository> contactListRepositoryProvider, Provider<ProfileDataStore> profileRepositoryProvider, Provider<ProfileRepository> ownerProfileRepositoryProvider, Provider<String> visibleProfileIdProvider) {
        return new ProfileUpdatesConsumer_Factory(contactListRepositoryProvider, profileRepositoryProvider, ownerProfileRepositoryProvider, visibleProfileIdProvider);
    }
}
