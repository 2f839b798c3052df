/*
 * Supplies a LinkRepository for the contacts fragment by calling the module's provideClient
 * through a null check. The constructor and create only store the module. Each get call runs
 * provideClient again, so every call builds a new repository and needs the fragment to be attached
 * to its activity at that moment.
 */
package com.evnevik.mvp.contacts.ui.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.mvp.core.LinkRepository;

public final class ContactsClientFactory implements Factory<LinkRepository> {

    private final ContactsFragmentModule module;

    public ContactsClientFactory(ContactsFragmentModule module) {
        this.module = module;
    }

    @Override public LinkRepository get() {
        return provideClient(module);
    }

    public static LinkRepository provideClient(ContactsFragmentModule module) {
        return proxyProvideClient(module);
    }

    public static ContactsClientFactory create(ContactsFragmentModule module) {
        return new ContactsClientFactory(module);
    }

    /**
     * provideClient always constructs an ApiLinkRepository, so Preconditions.checkNotNull never receives null from it.
     */
    public static LinkRepository proxyProvideClient(ContactsFragmentModule instance) {
        return Preconditions.checkNotNull(instance.provideClient(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
