/*
 * Provider of the screen arguments. Each get first asks the activity provider for the activity,
 * then has the module read the Serializable extra from that activity's intent. Nothing is cached,
 * so every get repeats the intent lookup.
 */
package com.evnevik.mvp.login.verifyphonenumber.di;

import com.evnevik.mvp.login.verifyphonenumber.LoginVerifyPhoneNumberActivity;
import com.evnevik.mvp.screen.args.ScreenArgs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ParamsFactory implements Factory<ScreenArgs> {
    private final VerifyPhoneNumberModule module;

    private final Provider<LoginVerifyPhoneNumberActivity> activityProvider;

    public ParamsFactory(VerifyPhoneNumberModule module, Provider<LoginVerifyPhoneNumberActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public ScreenArgs get() {
        return provideParams(module, activityProvider);
    }

    public static ParamsFactory create(VerifyPhoneNumberModule module, Provider<LoginVerifyPhoneNumberActivity> activityProvider) {
        return new ParamsFactory(module, activityProvider);
    }

    public static ScreenArgs provideParams(VerifyPhoneNumberModule instance,
                                           Provider<LoginVerifyPhoneNumberActivity> activityProvider) {
        // The activity is resolved only when get runs, not when the factory is created, so it only
        // has to exist once arguments are requested.
        return proxyProvideParams(instance, activityProvider.get());
    }

    public static ScreenArgs proxyProvideParams(VerifyPhoneNumberModule instance,
                                                LoginVerifyPhoneNumberActivity activity) {
        // Throws NullPointerException when the intent carries no arguments, since getModel then
        // returns null.
        return Preconditions.checkNotNull(instance.provideParams(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
