/*
 * Writes a presenter and a view into a ContactsFragment's public fields through two static
 * helpers, while the constructor stores providers for those two types.
 */
package com.evnevik.mvp.contacts.ui;

import com.evnevik.mvp.contacts.presenter.ContactsPresenter;
import com.evnevik.mvp.contacts.list.ContactsView;

import javax.inject.Provider;

public final class ContactsFragmentInjector {

    private final Provider<ContactsPresenter> presenterProvider;
    private final Provider<ContactsView> mvpViewProvider;

    public ContactsFragmentInjector(Provider<ContactsPresenter> presenterProvider,
                                    Provider<ContactsView> mvpViewProvider) {
        this.presenterProvider = presenterProvider;
        this.mvpViewProvider = mvpViewProvider;
    }

    public static void injectPresenter(ContactsFragment instance, ContactsPresenter presenter) {
        // Overwrites any existing value without a null check, so passing null leaves the
        // fragment's getter throwing.
        instance.presenter = presenter;
    }

    public static void injectMvpView(ContactsFragment instance, ContactsView mvpView) {
        instance.mvpView = mvpView;
    }
}
