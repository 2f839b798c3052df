/*
 * Dagger factory that exposes the module's dialog theme resource id as a boxed Integer, so it can
 * be injected through a Provider<Integer>. provideThemeResource returns the raw int from the
 * module, and provideTheme boxes it with Integer.valueOf. No null check is needed because an int
 * cannot be null.
 */
package com.evnevik.mvp.contacts.add.username.di;

import dagger.internal.Factory;

public final class ThemeFactory implements Factory<Integer> {
    private final AddContactByUsernameModule module;

    @Override
    public Integer get() {
        return provideTheme();
    }

    public ThemeFactory(AddContactByUsernameModule module) {
        this.module = module;
    }

    public Integer provideTheme() {
        return provideTheme(this.module);
    }

    public static Integer provideTheme(AddContactByUsernameModule instance) {
        return Integer.valueOf(provideThemeResource(instance));
    }

    public static ThemeFactory create(AddContactByUsernameModule module) {
        return new ThemeFactory(module);
    }

    public static int provideThemeResource(AddContactByUsernameModule instance) {
        return instance.provideTheme();
    }
}
