/*
 * Dagger factory that assembles the screen's AddContactView from the module and five other
 * providers. get() calls the instance providePresenter, which hands the stored providers to a
 * static overload. That overload pulls one value from each provider and unboxes the theme Integer,
 * then passes the plain values to the final static overload, which calls the module and rejects a
 * null result. The providers are read again on each get(), so every call can yield a new view
 * wired to whatever they return at that moment.
 */
package com.evnevik.mvp.contacts.add.username.di;

import com.j.core.config.CoreConfig;
import com.evnevik.mvp.contacts.add.username.view.AddContactView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.android.Dialogs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<AddContactView> {
    private final Provider<MainView> activityDelegateProvider;
    private final Provider<Dialogs> alertProviderProvider;
    private final Provider<CoreConfig> coreConfigProvider;
    private final AddContactByUsernameModule module;
    private final Provider<Navigator> navigatorProvider;
    /**
     * Gives the theme as a boxed Integer, as ThemeFactory does; it is unboxed before it reaches
     * the module.
     */
    private final Provider<Integer> styleProvider;

    @Override
    public AddContactView get() {
        return providePresenter();
    }

    public PresenterFactory(AddContactByUsernameModule module, Provider<MainView> activityDelegateProvider, Provider<Navigator> navigatorProvider, Provider<Dialogs> alertProviderProvider, Provider<CoreConfig> coreConfigProvider, Provider<Integer> styleProvider) {
        this.module = module;
        this.activityDelegateProvider = activityDelegateProvider;
        this.navigatorProvider = navigatorProvider;
        this.alertProviderProvider = alertProviderProvider;
        this.coreConfigProvider = coreConfigProvider;
        this.styleProvider = styleProvider;
    }

    public AddContactView providePresenter() {
        return providePresenter(this.module, this.activityDelegateProvider, this.navigatorProvider, this.alertProviderProvider, this.coreConfigProvider, this.styleProvider);
    }

    public static AddContactView providePresenter(AddContactByUsernameModule instance, Provider<MainView> activityDelegateProvider, Provider<Navigator> navigatorProvider, Provider<Dialogs> alertProviderProvider, Provider<CoreConfig> coreConfigProvider, Provider<Integer> styleProvider) {
        // The providers are called in argument order: delegate, navigator, alerts, config, theme.
        // A null Integer from styleProvider throws NullPointerException on intValue() before the
        // module is reached.
        return providePresenter(instance, activityDelegateProvider.get(), navigatorProvider.get(), alertProviderProvider.get(), coreConfigProvider.get(), styleProvider.get().intValue());
    }

    public static PresenterFactory create(AddContactByUsernameModule module, Provider<MainView> activityDelegateProvider, Provider<Navigator> navigatorProvider, Provider<Dialogs> alertProviderProvider, Provider<CoreConfig> coreConfigProvider, Provider<Integer> styleProvider) {
        return new PresenterFactory(module, activityDelegateProvider, navigatorProvider, alertProviderProvider, coreConfigProvider, styleProvider);
    }

    public static AddContactView providePresenter(AddContactByUsernameModule instance, MainView activityDelegate, Navigator navigator, Dialogs alertProvider, CoreConfig coreConfig, int style) {
        // A null view from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.providePresenter(activityDelegate, navigator, alertProvider, coreConfig, style), "Cannot return null from a non-@Nullable @Provides method");
    }
}
