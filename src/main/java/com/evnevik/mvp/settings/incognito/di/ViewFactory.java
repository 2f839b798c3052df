package com.evnevik.mvp.settings.incognito.di;

import a.a.f_2;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.settings.incognito.view.IncognitoKeyboardView;

/**
 * Provider for IncognitoKeyboardView. Each get() builds a new view.
 */
public final class ViewFactory implements a.a.c_2<IncognitoKeyboardView> {

    private final IncognitoKeyboardSettingsModule module;

    private final javax.a.a_2<MainView> activityDelegateProvider;
    private final javax.a.a_2<Navigator> navigatorProvider;

    public ViewFactory(IncognitoKeyboardSettingsModule module, javax.a.a_2<MainView> activityDelegateProvider, javax.a.a_2<Navigator> navigatorProvider) {
        this.module = module;

        this.activityDelegateProvider = activityDelegateProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public IncognitoKeyboardView provide() {
        // Both providers are queried on every call, the delegate first and then the navigator, so
        // the view gets whatever they return at that moment.
        return provideFromProviders(this.module, this.activityDelegateProvider, this.navigatorProvider);
    }

    public static IncognitoKeyboardView provideFromProviders(IncognitoKeyboardSettingsModule module, javax.a.a_2<MainView> activityDelegateProvider, javax.a.a_2<Navigator> navigatorProvider) {
        return provideChecked(module, (MainView) activityDelegateProvider.get(), (Navigator) navigatorProvider.get());
    }

    @Override
    public Object get() {
        return provide();
    }

    public static ViewFactory create(
            IncognitoKeyboardSettingsModule module,
            javax.a.a_2<MainView> activityDelegateProvider,
            javax.a.a_2<Navigator> navigatorProvider) {
        // Static entry point, equivalent to calling the constructor.
        return new ViewFactory(module, activityDelegateProvider, navigatorProvider);
    }

    public static IncognitoKeyboardView provideChecked(
            IncognitoKeyboardSettingsModule instance,
            MainView activityDelegate,
            Navigator navigator) {
        // The module's view goes through f_2.a with the same non-null message as in
        // ActivityDelegateFactory.
        return f_2.a(instance.provideView(activityDelegate, navigator), "Cannot return null from a non-@Nullable @Provides method");
    }
}
