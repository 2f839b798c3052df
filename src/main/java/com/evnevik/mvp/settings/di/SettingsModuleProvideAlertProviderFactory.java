/*
 * Wraps SettingsModule.provideAlertProvider as a Dagger factory: get, the instance method and the
 * static variant all end in provideAlertProviderChecked, which calls the module and rejects a null
 * result. Nothing here caches the value, so each get builds a new Dialogs on the fragment's
 * current context.
 */
package com.evnevik.mvp.settings.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.util.android.Dialogs;

public final class SettingsModuleProvideAlertProviderFactory implements Factory<Dialogs> {

    private final SettingsModule module;

    public SettingsModuleProvideAlertProviderFactory(SettingsModule module) {
        this.module = module;
    }

    public Dialogs provideAlertProvider() {
        return provideAlertProviderStatic(this.module);
    }

    public static Dialogs provideAlertProviderStatic(SettingsModule instance) {
        return provideAlertProviderChecked(instance);
    }

    public static SettingsModuleProvideAlertProviderFactory create(SettingsModule module) {
        return new SettingsModuleProvideAlertProviderFactory(module);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException with this message when the module
     * returns null.
     */
    public static Dialogs provideAlertProviderChecked(SettingsModule instance) {
        Dialogs dialogs = instance.provideAlertProvider();
        return Preconditions.checkNotNull(dialogs, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Dialogs get() {
        return this.provideAlertProvider();
    }
}
