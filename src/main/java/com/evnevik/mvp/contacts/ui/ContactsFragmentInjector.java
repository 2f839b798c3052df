package com.evnevik.mvp.contacts.ui;

import com.evnevik.mvp.contacts.presenter.ContactsPresenter;
import com.evnevik.mvp.contacts.list.ContactsView;

import javax.a.a_2;

/**
 * The static methods write the fragment's public fields directly. They must run before
 * getContactsPresenter or getMvpView is called.
 */
public final class ContactsFragmentInjector {

    private final a_2<ContactsPresenter> presenterProvider;
    private final a_2<ContactsView> mvpViewProvider;

    public ContactsFragmentInjector(a_2<ContactsPresenter> presenterProvider,
                                    a_2<ContactsView> mvpViewProvider) {
        this.presenterProvider = presenterProvider;
        this.mvpViewProvider = mvpViewProvider;
    }

    public static void injectPresenter(ContactsFragment instance, ContactsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectMvpView(ContactsFragment instance, ContactsView mvpView) {
        instance.mvpView = mvpView;
    }
}
