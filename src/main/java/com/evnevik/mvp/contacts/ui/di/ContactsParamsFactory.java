/*
 * Supplies the fragment's ContactsState by calling the module's provideParams through a null
 * check. The constructor and create only store the module. Every get reads the fragment's params
 * anew, so a change between calls is picked up, and missing params yield a new default state each
 * time.
 */
package com.evnevik.mvp.contacts.ui.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.mvp.contacts.state.ContactsState;

public final class ContactsParamsFactory implements Factory<ContactsState> {

    private final ContactsFragmentModule module;

    public ContactsParamsFactory(ContactsFragmentModule module) {
        this.module = module;
    }

    @Override public ContactsState get() {
        return provideParams(module);
    }

    public static ContactsState provideParams(ContactsFragmentModule module) {
        return proxyProvideParams(module);
    }

    public static ContactsParamsFactory create(ContactsFragmentModule module) {
        return new ContactsParamsFactory(module);
    }

    /**
     * provideParams falls back to DefaultContactsState, so Preconditions.checkNotNull never receives null from it.
     */
    public static ContactsState proxyProvideParams(ContactsFragmentModule instance) {
        return Preconditions.checkNotNull(instance.provideParams(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
