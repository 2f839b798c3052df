/*
 * Supplies the screen's theme style resource as a boxed Integer: get() forwards through
 * provideInstance to ChangePasswordModule.provideThemeRes and autoboxes the int it returns.
 */
package com.evnevik.mvp.persona.changepassword.component;

import dagger.internal.Factory;

public final class ThemeResFactory implements Factory<Integer> {
    private final ChangePasswordModule module;

    public ThemeResFactory(ChangePasswordModule module) {
        this.module = module;
    }

    @Override
    public Integer get() {
        return provideInstance(module);
    }

    public static Integer provideInstance(ChangePasswordModule module) {
        return proxyProvideThemeRes(module);
    }

    public static ThemeResFactory create(ChangePasswordModule module) {
        return new ThemeResFactory(module);
    }

    /**
     * No null check is needed here, since the primitive int can never be null.
     */
    public static int proxyProvideThemeRes(ChangePasswordModule instance) {
        return instance.provideThemeRes();
    }
}
