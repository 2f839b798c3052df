/*
 * Dagger factory that supplies the MainView for the add-by-username screen. get() passes through
 * the instance and static provide methods to the module's provideActivityDelegate, which wraps the
 * activity in an ActivityView. Each get() asks the module again, so each call returns a newly
 * built ActivityView.
 */
package com.evnevik.mvp.contacts.add.username.di;

import com.evnevik.mvp.core.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityDelegateFactory implements Factory<MainView> {
    private final AddContactByUsernameModule module;

    @Override
    public MainView get() {
        return provideActivityDelegate();
    }

    public ActivityDelegateFactory(AddContactByUsernameModule module) {
        this.module = module;
    }

    public MainView provideActivityDelegate() {
        return provideActivityDelegate(this.module);
    }

    public static MainView provideActivityDelegate(AddContactByUsernameModule instance) {
        return provideActivityDelegateChecked(instance);
    }

    public static ActivityDelegateFactory create(AddContactByUsernameModule module) {
        return new ActivityDelegateFactory(module);
    }

    public static MainView provideActivityDelegateChecked(AddContactByUsernameModule instance) {
        // A null result from the module becomes a NullPointerException carrying this message
        // instead of leaking into the graph.
        return Preconditions.checkNotNull(instance.provideActivityDelegate(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
