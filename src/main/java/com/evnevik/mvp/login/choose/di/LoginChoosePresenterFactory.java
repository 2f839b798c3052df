/*
 * Factory that builds a ChooseLoginView by resolving a MainView and a Navigator from its two
 * providers and passing them to LoginChooseModule.providePresenter. The get and provide paths and
 * the static providePresenter all end in checkPresenter, so the module's result is null-checked on
 * every path. The static methods let a caller that already holds the module and the providers
 * build the value without a factory instance.
 */
package com.evnevik.mvp.login.choose.di;

import dagger.internal.Preconditions;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.login.choose.presenter.ChooseLoginView;
import com.evnevik.mvp.navigation.Navigator;

public final class LoginChoosePresenterFactory implements dagger.internal.Factory<ChooseLoginView> {

    private final LoginChooseModule module;

    private final javax.inject.Provider<MainView> activityDelegateProvider;

    private final javax.inject.Provider<Navigator> navigatorProvider;

    public LoginChoosePresenterFactory(
            LoginChooseModule module,
            javax.inject.Provider<MainView> activityDelegateProvider,
            javax.inject.Provider<Navigator> navigatorProvider) {
        this.module = module;
        this.activityDelegateProvider = activityDelegateProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public ChooseLoginView get() {
        return provide();
    }

    public ChooseLoginView provide() {
        // Resolves both providers anew on every call, so whether the delegate and the navigator
        // are shared between calls depends only on how those providers were built.
        return providePresenter(module, activityDelegateProvider, navigatorProvider);
    }

    public static ChooseLoginView providePresenter(
            LoginChooseModule module,
            javax.inject.Provider<MainView> activityDelegateProvider,
            javax.inject.Provider<Navigator> navigatorProvider) {
        // Java evaluates arguments left to right, so the delegate provider is asked before the
        // navigator provider. A null from either one reaches the module, whose Kotlin parameter
        // checks then throw.
        return checkPresenter(
                module, activityDelegateProvider.get(), navigatorProvider.get());
    }

    public static LoginChoosePresenterFactory create(LoginChooseModule module,
                                                     javax.inject.Provider<MainView> activityDelegateProvider,
                                                     javax.inject.Provider<Navigator> navigatorProvider) {
        return new LoginChoosePresenterFactory(
                module, activityDelegateProvider, navigatorProvider);
    }

    public static ChooseLoginView checkPresenter(LoginChooseModule module, MainView activityDelegate, Navigator navigator) {
        // Throws NullPointerException with this message if the module returns null; the shown
        // module returns a new ChooseLoginViewImpl whenever its checks pass.
        return Preconditions.checkNotNull(module.providePresenter(activityDelegate, navigator), "Cannot return null from a non-@Nullable @Provides method");
    }
}
