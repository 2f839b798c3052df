/*
 * Factory that yields ChooseContract by calling SignupChooseModule.provideView. get and createView
 * both route through the static provideView. That method resolves the delegate and viewProvider on
 * each call and passes them to provideNonNullView, so every request builds a new ChooseView.
 */
package com.evnevik.mvp.signup.choose.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignupChooseModuleProvideViewFactory implements dagger.internal.Factory<com.evnevik.mvp.signup.choose.view.ChooseContract> {
    private final SignupChooseModule module;
    private final Provider<com.evnevik.mvp.core.MainView> delegateProvider;
    /**
     * Supplies the Navigator that is passed as the second argument of the module's provideView.
     */
    private final Provider<com.evnevik.mvp.navigation.Navigator> viewProvider;

    @Override
    public com.evnevik.mvp.signup.choose.view.ChooseContract get() {
        return createView();
    }

    public SignupChooseModuleProvideViewFactory(SignupChooseModule module, Provider<com.evnevik.mvp.core.MainView> delegateProvider, Provider<com.evnevik.mvp.navigation.Navigator> viewProvider) {
        this.module = module;
        this.delegateProvider = delegateProvider;
        this.viewProvider = viewProvider;
    }

    public com.evnevik.mvp.signup.choose.view.ChooseContract createView() {
        return provideView(module, delegateProvider, viewProvider);
    }

    public static com.evnevik.mvp.signup.choose.view.ChooseContract provideView(SignupChooseModule instance, Provider<com.evnevik.mvp.core.MainView> delegateProvider, Provider<com.evnevik.mvp.navigation.Navigator> viewProvider) {
        // Both providers are read before the module is called, so a failure inside either provider
        // surfaces before any ChooseView is built.
        return provideNonNullView(instance, delegateProvider.get(), viewProvider.get());
    }

    public static SignupChooseModuleProvideViewFactory create(SignupChooseModule module, Provider<com.evnevik.mvp.core.MainView> delegateProvider, Provider<com.evnevik.mvp.navigation.Navigator> viewProvider) {
        return new SignupChooseModuleProvideViewFactory(module, delegateProvider, viewProvider);
    }

    public static com.evnevik.mvp.signup.choose.view.ChooseContract provideNonNullView(SignupChooseModule instance, com.evnevik.mvp.core.MainView delegate, com.evnevik.mvp.navigation.Navigator navigator) {
        // If the module returns null, this call throws a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(instance.provideView(delegate, navigator), "Cannot return null from a non-@Nullable @Provides method");
    }
}
