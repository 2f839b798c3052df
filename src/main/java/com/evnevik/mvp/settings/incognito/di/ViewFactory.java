/*
 * Supplies the incognito keyboard view by resolving its two dependencies from providers and
 * passing them to the module. A call to get goes to provide and then to provideFromProviders,
 * which fetches a MainView and a Navigator from their providers and hands them to provideChecked,
 * where the result of the module's provideView is null-checked. Nothing is cached, so each get
 * yields a new view built from whatever the providers return at that moment.
 */
package com.evnevik.mvp.settings.incognito.di;

import dagger.internal.Preconditions;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.settings.incognito.view.IncognitoKeyboardView;

public final class ViewFactory implements dagger.internal.Factory<IncognitoKeyboardView> {

    private final IncognitoKeyboardSettingsModule module;

    /**
     * Queried on every provide call, not at construction.
     */
    private final javax.inject.Provider<MainView> activityDelegateProvider;
    private final javax.inject.Provider<Navigator> navigatorProvider;

    public ViewFactory(IncognitoKeyboardSettingsModule module, javax.inject.Provider<MainView> activityDelegateProvider, javax.inject.Provider<Navigator> navigatorProvider) {
        this.module = module;

        this.activityDelegateProvider = activityDelegateProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public IncognitoKeyboardView provide() {
        return provideFromProviders(this.module, this.activityDelegateProvider, this.navigatorProvider);
    }

    /**
     * Static so a caller holding providers can build the view without a factory instance; the
     * activity delegate is fetched before the navigator.
     */
    public static IncognitoKeyboardView provideFromProviders(IncognitoKeyboardSettingsModule module, javax.inject.Provider<MainView> activityDelegateProvider, javax.inject.Provider<Navigator> navigatorProvider) {
        return provideChecked(module, activityDelegateProvider.get(), navigatorProvider.get());
    }

    @Override
    public IncognitoKeyboardView get() {
        return provide();
    }

    /**
     * Static creation helper, the same as calling the constructor.
     */
    public static ViewFactory create(
            IncognitoKeyboardSettingsModule module,
            javax.inject.Provider<MainView> activityDelegateProvider,
            javax.inject.Provider<Navigator> navigatorProvider) {
        return new ViewFactory(module, activityDelegateProvider, navigatorProvider);
    }

    public static IncognitoKeyboardView provideChecked(
            IncognitoKeyboardSettingsModule instance,
            MainView activityDelegate,
            Navigator navigator) {
        // The module's view goes through Preconditions.checkNotNull with the same non-null message as in
        // ActivityDelegateFactory.
        return Preconditions.checkNotNull(instance.provideView(activityDelegate, navigator), "Cannot return null from a non-@Nullable @Provides method");
    }
}
