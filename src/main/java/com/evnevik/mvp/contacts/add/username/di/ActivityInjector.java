/*
 * Contract for a component that can inject dependencies into an AddContactByUsernameActivity.
 */
package com.evnevik.mvp.contacts.add.username.di;

import com.evnevik.mvp.contacts.add.username.AddContactByUsernameActivity;

public interface ActivityInjector {
    void inject(AddContactByUsernameActivity addContactByUsernameActivity);
}
