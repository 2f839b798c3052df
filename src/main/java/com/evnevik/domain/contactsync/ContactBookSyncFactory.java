package com.evnevik.domain.contactsync;

import a.a.c_2;

import com.evnevik.util.android.ForegroundTracker;
import com.evnevik.util.contacts.ContactSyncer;

import javax.a.a_2;

/**
 * Creates a new ContactBookSync on every get(). Both dependencies are fetched at that moment, not
 * when the factory is made.
 */
public final class ContactBookSyncFactory implements c_2<ContactBookSync> {
    private final a_2<ForegroundTracker> listenerRegistryProvider;

    private final a_2<ContactSyncer> contactBookSyncerProvider;

    public ContactBookSyncFactory(a_2<ForegroundTracker> listenerRegistryProvider, a_2<ContactSyncer> contactBookSyncerProvider) {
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
     * Only stores the two arguments. Nothing is fetched until get().
     */
    public static ContactBookSyncFactory create(a_2<ForegroundTracker> listenerRegistryProvider, a_2<ContactSyncer> contactBookSyncerProvider) {
        return new ContactBookSyncFactory(listenerRegistryProvider, contactBookSyncerProvider
        );
    }

    /**
     * Proxies {@link ContactBookSync#ContactBookSync(ForegroundTracker, ContactSyncer)}.
     */
    public static ContactBookSync newInstance(a_2<ForegroundTracker> listenerRegistry, a_2<ContactSyncer> contactBookSyncer) {
        // Unlike create(), this calls get() on both arguments immediately and returns one
        // instance.
        return new ContactBookSync(listenerRegistry.get(),
                contactBookSyncer.get()
        );
    }
}
