/*
 * Dagger Factory for ContactBookSync. It keeps the two providers and calls them only when an
 * instance is wanted, so get() and newInstance each build a new ContactBookSync from whatever the
 * providers return at that moment.
 */
package com.evnevik.domain.contactsync;

import dagger.internal.Factory;

import com.evnevik.util.android.ForegroundTracker;
import com.evnevik.util.contacts.ContactSyncer;

import javax.inject.Provider;

public final class ContactBookSyncFactory implements Factory<ContactBookSync> {
    private final Provider<ForegroundTracker> listenerRegistryProvider;

    private final Provider<ContactSyncer> contactBookSyncerProvider;

    public ContactBookSyncFactory(Provider<ForegroundTracker> listenerRegistryProvider, Provider<ContactSyncer> contactBookSyncerProvider) {
        this.listenerRegistryProvider = listenerRegistryProvider;
        this.contactBookSyncerProvider = contactBookSyncerProvider;
    }

    @Override
    public ContactBookSync get() {
        return new ContactBookSync(listenerRegistryProvider.get(),
                contactBookSyncerProvider.get()
        );
    }

    /**
     * Static way to wrap the two providers in a new factory; building it resolves neither
     * dependency.
     */
    public static ContactBookSyncFactory create(Provider<ForegroundTracker> listenerRegistryProvider, Provider<ContactSyncer> contactBookSyncerProvider) {
        return new ContactBookSyncFactory(listenerRegistryProvider, contactBookSyncerProvider
        );
    }

    /**
     * Proxies {@link ContactBookSync#ContactBookSync(ForegroundTracker, ContactSyncer)}.
     */
    public static ContactBookSync newInstance(Provider<ForegroundTracker> listenerRegistry, Provider<ContactSyncer> contactBookSyncer) {
        return new ContactBookSync(listenerRegistry.get(),
                contactBookSyncer.get()
        );
    }
}
