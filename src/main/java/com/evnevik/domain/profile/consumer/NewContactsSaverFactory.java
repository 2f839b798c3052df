/*
 * Dagger factory that builds NewContactsSaver from providers of the contact-list repository and
 * the profile data store.
 */
package com.evnevik.domain.profile.consumer;

import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.repository.ProfileDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewContactsSaverFactory implements Factory<NewContactsSaver> {
    private final Provider<ContactListRepository> contactListRepositoryProvider;

    private final Provider<ProfileDataStore> profileRepositoryProvider;


    public NewContactsSaverFactory(Provider<ContactListRepository> contactListRepositoryProvider, Provider<ProfileDataStore> profileRepositoryProvider) {

        this.contactListRepositoryProvider = contactListRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
    }

    @Override
    public NewContactsSaver get() {
        // Dagger calls get, which delegates through provide to newInstance.
        return provide();
    }

    public NewContactsSaver provide() {
        return newInstance(contactListRepositoryProvider, profileRepositoryProvider);
    }


    public static NewContactsSaver newInstance(Provider<ContactListRepository> contactListRepositoryProvider, Provider<ProfileDataStore> profileRepositoryProvider) {
        // Reads both providers on each call and builds a new saver with its own subscription and
        // publisher, so callers get no shared instance from here.
        return new NewContactsSaver(contactListRepositoryProvider.get(), profileRepositoryProvider.get());
    }


    public static NewContactsSaverFactory create(Provider<ContactListRepository> contactListRepositoryProvider, Provider<ProfileDataStore> profileRepositoryProvider) {
        // Only stores the providers; no saver is built until get or provide runs.
        return new NewContactsSaverFactory(contactListRepositoryProvider, profileRepositoryProvider);
    }
}
