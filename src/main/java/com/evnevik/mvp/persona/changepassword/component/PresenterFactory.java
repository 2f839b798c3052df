/*
 * Builds the change-password screen's ChangePasswordView. On each get() it reads one value from
 * each of four providers, in the order activity delegate, alert provider, core config, theme
 * resource, and hands them with the module to ChangePasswordModule.provideView. The module's
 * result is checked for null before it is returned, while the provider values themselves are
 * passed on unchecked.
 */
package com.evnevik.mvp.persona.changepassword.component;

import com.j.core.config.CoreConfig;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.persona.changepassword.view.ChangePasswordView;
import com.evnevik.util.android.Dialogs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<ChangePasswordView> {
    private final ChangePasswordModule module;

    private final Provider<MainView> activityDelegateProvider;
    private final Provider<Dialogs> alertProviderProvider;
    private final Provider<CoreConfig> coreConfigProvider;
    /**
     * Its Integer is unboxed into the int parameter of proxyProvideView, so a provider returning
     * null would throw a NullPointerException at that call.
     */
    private final Provider<Integer> themeResProvider;

    public PresenterFactory(
            ChangePasswordModule module,
            Provider<MainView> activityDelegateProvider,
            Provider<Dialogs> alertProviderProvider,
            Provider<CoreConfig> coreConfigProvider,
            Provider<Integer> themeResProvider
    ) {
        this.module = module;
        this.activityDelegateProvider = activityDelegateProvider;
        this.alertProviderProvider = alertProviderProvider;
        this.coreConfigProvider = coreConfigProvider;
        this.themeResProvider = themeResProvider;
    }

    @Override
    public ChangePasswordView get() {
        return provideInstance(module, activityDelegateProvider, alertProviderProvider, coreConfigProvider, themeResProvider);
    }

    public static ChangePasswordView provideInstance(
            ChangePasswordModule module,
            Provider<MainView> activityDelegateProvider,
            Provider<Dialogs> alertProviderProvider,
            Provider<CoreConfig> coreConfigProvider,
            Provider<Integer> themeResProvider
    ) {
        // The providers are queried afresh on every call, so whether the view shares its
        // collaborators with other objects depends on what each provider returns.
        return proxyProvideView(module, activityDelegateProvider.get(), alertProviderProvider.get(), coreConfigProvider.get(), themeResProvider.get());
    }

    public static PresenterFactory create(
            ChangePasswordModule module,
            Provider<MainView> activityDelegateProvider,
            Provider<Dialogs> alertProviderProvider,
            Provider<CoreConfig> coreConfigProvider,
            Provider<Integer> themeResProvider
    ) {
        // Equivalent to the constructor; no provider is queried until get() runs.
        return new PresenterFactory(module, activityDelegateProvider, alertProviderProvider, coreConfigProvider, themeResProvider);
    }

    public static ChangePasswordView proxyProvideView(ChangePasswordModule instance, MainView activityDelegate, Dialogs alertProvider, CoreConfig coreConfig, int themeRes) {
        // checkNotNull throws a NullPointerException with this message if provideView returns
        // null.
        return Preconditions.checkNotNull(instance.provideView(activityDelegate, alertProvider, coreConfig, themeRes), "Cannot return null from a non-@Nullable @Provides method");
    }
}
