/*
 * Factory that yields the activity delegate by calling SignupChooseModule.provideActivityDelegate.
 * get, createActivityDelegate and the static provideActivityDelegate all funnel into
 * provideNonNullActivityDelegate, so each request calls the module again and builds a new
 * ActivityView.
 */
package com.evnevik.mvp.signup.choose.di;

import dagger.internal.Preconditions;

public final class SignupChooseModuleProvideDelegateFactory implements dagger.internal.Factory<com.evnevik.mvp.core.MainView> {
    private final SignupChooseModule module;

    @Override
    public com.evnevik.mvp.core.MainView get() {
        return createActivityDelegate();
    }

    public SignupChooseModuleProvideDelegateFactory(SignupChooseModule module) {
        this.module = module;
    }

    public com.evnevik.mvp.core.MainView createActivityDelegate() {
        return provideActivityDelegate(module);
    }

    public static com.evnevik.mvp.core.MainView provideActivityDelegate(SignupChooseModule instance) {
        return provideNonNullActivityDelegate(instance);
    }

    public static SignupChooseModuleProvideDelegateFactory create(SignupChooseModule module) {
        return new SignupChooseModuleProvideDelegateFactory(module);
    }

    public static com.evnevik.mvp.core.MainView provideNonNullActivityDelegate(SignupChooseModule instance) {
        // If the module returns null, this call throws a NullPointerException with this message
        // instead of passing null on to consumers.
        return Preconditions.checkNotNull(instance.provideActivityDelegate(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
