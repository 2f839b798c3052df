package com.evnevik.mvp.contacts.ui.di;

import com.evnevik.mvp.contacts.ui.ContactsFragment;

/**
 * Injector for the {@link ContactsFragment}.
 */
public interface ContactsInjector {

    /**
     * Injects a {@link ContactsFragment} with its presenter and view.
     *
     * @param fragment the fragment to inject.
     */
    void inject(ContactsFragment fragment);

}
