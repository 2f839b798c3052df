/*
 * Static helpers that write the injected AddContactView and presenter straight into the activity's
 * public fields. These assignments are what let the activity's getView and getPresenter return
 * instead of throwing. The constructor only stores its three providers.
 */
package com.evnevik.mvp.contacts.add.username;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.contacts.add.username.factory.AddContactByUsernamePresenter;
import com.evnevik.mvp.contacts.add.username.view.AddContactView;

import javax.inject.Provider;

public final class AddContactByUsernameMembersInjector {
    private final Provider<MainView> delegateProvider;
    private final Provider<AddContactByUsernamePresenter> presenterProvider;
    private final Provider<AddContactView> viewProvider;

    public AddContactByUsernameMembersInjector(Provider<MainView> delegateProvider, Provider<AddContactView> viewProvider, Provider<AddContactByUsernamePresenter> presenterProvider) {
        this.delegateProvider = delegateProvider;
        this.viewProvider = viewProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * No null check is made here; a null view is stored as is and only shows up later as
     * UninitializedPropertyAccessException from getView.
     */
    public static void injectView(AddContactByUsernameActivity instance, AddContactView view) {
        instance.view = view;
    }

    public static void injectPresenter(AddContactByUsernameActivity instance, AddContactByUsernamePresenter presenter) {
        instance.presenter = presenter;
    }
}
