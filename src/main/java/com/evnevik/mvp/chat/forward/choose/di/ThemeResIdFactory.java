/*
 * Supplies the dialog theme resource id from ForwardMessageModule, boxing the module's int for the
 * Integer binding.
 */
package com.evnevik.mvp.chat.forward.choose.di;

import dagger.internal.Factory;

public final class ThemeResIdFactory implements Factory<Integer> {
    private final ForwardMessageModule module;

    public Integer provideInstance() {
        return provideValue(module);
    }

    public static Integer provideValue(ForwardMessageModule module) {
        // provideThemeResId returns a primitive int, which is autoboxed here; ForwardViewFactory
        // unboxes it again when building the view.
        return provideThemeResId(module);
    }

    public static ThemeResIdFactory create(ForwardMessageModule module) {
        return new ThemeResIdFactory(module);
    }

    public static int provideThemeResId(ForwardMessageModule module) {
        return module.provideThemeResId();
    }

    public ThemeResIdFactory(ForwardMessageModule module) {
        this.module = module;
    }

    @Override
    public Integer get() {
        return provideInstance();
    }
}
