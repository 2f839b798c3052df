/*
 * Provider that hands out the activity held by a VerifyPhoneNumberModule. get, provideActivity and
 * proxyProvideActivity form a single chain that ends in the module's getActivity. create builds an
 * instance for a given module.
 */
package com.evnevik.mvp.login.verifyphonenumber.di;

import com.evnevik.mvp.login.verifyphonenumber.LoginVerifyPhoneNumberActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<LoginVerifyPhoneNumberActivity> {
    private final VerifyPhoneNumberModule module;

    public ActivityFactory(VerifyPhoneNumberModule module) {
        this.module = module;
    }

    @Override
    public LoginVerifyPhoneNumberActivity get() {
        return provideActivity(module);
    }

    public static LoginVerifyPhoneNumberActivity provideActivity(VerifyPhoneNumberModule instance) {
        return proxyProvideActivity(instance);
    }

    public static ActivityFactory create(VerifyPhoneNumberModule module) {
        return new ActivityFactory(module);
    }

    public static LoginVerifyPhoneNumberActivity proxyProvideActivity(VerifyPhoneNumberModule instance) {
        // If the module holds no activity, this throws NullPointerException with the message below
        // instead of passing null on.
        return Preconditions.checkNotNull(instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
