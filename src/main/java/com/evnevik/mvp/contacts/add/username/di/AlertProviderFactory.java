/*
 * Dagger factory for the screen's Dialogs. get() passes through the instance and static methods to
 * the module's provideAlertProvider, which creates an AndroidDialogs bound to the activity. Each
 * call builds a fresh object, and provideAlertProviderChecked turns a null result from the module
 * into a NullPointerException.
 */
package com.evnevik.mvp.contacts.add.username.di;

import com.evnevik.util.android.Dialogs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlertProviderFactory implements Factory<Dialogs> {
    private final AddContactByUsernameModule module;

    @Override
    public Dialogs get() {
        return provideAlertProvider();
    }

    public AlertProviderFactory(AddContactByUsernameModule module) {
        this.module = module;
    }

    public Dialogs provideAlertProvider() {
        return provideAlertProvider(this.module);
    }

    public static Dialogs provideAlertProvider(AddContactByUsernameModule instance) {
        return provideAlertProviderChecked(instance);
    }

    public static AlertProviderFactory create(AddContactByUsernameModule module) {
        return new AlertProviderFactory(module);
    }

    public static Dialogs provideAlertProviderChecked(AddContactByUsernameModule instance) {
        return Preconditions.checkNotNull(instance.provideAlertProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
