/*
 * Dagger factory that builds ContactProfileUpdater from providers of the contact-list repository,
 * the profile data store and the own profile id.
 */
package com.evnevik.domain.profile.consumer;

import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.repository.ProfileDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactProfileUpdaterFactory implements Factory<ContactProfileUpdater> {
    private final Provider<ContactListRepository> contactListRepositoryProvider;

    private final Provider<ProfileDataStore> profileRepositoryProvider;

    /**
     * Supplies the id that the updater compares profiles against before saving them.
     */
    private final Provider<String> visibleProfileIdProvider;


    public ContactProfileUpdaterFactory(Provider<ContactListRepository> contactListRepositoryProvider, Provider<ProfileDataStore> profileRepositoryProvider, Provider<String> visibleProfileIdProvider) {
        this.contactListRepositoryProvider = contactListRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.visibleProfileIdProvider = visibleProfileIdProvider;
    }

    @Override
    public ContactProfileUpdater get() {
        // Dagger calls get, which delegates through provide to newInstance.
        return provide();
    }

    public ContactProfileUpdater provide() {
        return newInstance(contactListRepositoryProvider, profileRepositoryProvider, visibleProfileIdProvider);
    }


    public static ContactProfileUpdater newInstance(Provider<ContactListRepository> contactListRepositoryProvider, Provider<ProfileDataStore> profileRepositoryProvider, Provider<String> visibleProfileIdProvider) {
        // Each call reads all three providers and builds a fresh updater; nothing is cached, so
        // two calls give two updaters with separate subscriptions and publishers.
        return new ContactProfileUpdater(contactListRepositoryProvider.get(), profileRepositoryProvider.get(), visibleProfileIdProvider.get());
    }


    public static ContactProfileUpdaterFactory create(Provider<ContactListRepository> contactListRepositoryProvider, Provider<ProfileDataStore> profileRepositoryProvider, Provider<String> visibleProfileIdProvider) {
        // Only wraps the providers; no updater is built until get or provide runs.
        return new ContactProfileUpdaterFactory(contactListRepositoryProvider, profileRepositoryProvider, visibleProfileIdProvider);
    }
}
