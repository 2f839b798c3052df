/*
 * Holds providers for a view model factory and a navigator, and offers a static hook that writes a
 * given Navigator straight into a ManageLockFragment.
 */
package com.evnevik.mvp.v2.security.manage;

import androidx.lifecycle.ViewModelProvider;

import com.evnevik.mvp.navigation.Navigator;

public final class ManageLockFragmentMembersInjector {

    public ManageLockFragmentMembersInjector(javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider, javax.inject.Provider<Navigator> navigatorProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.navigatorProvider = navigatorProvider;
    }

    private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final javax.inject.Provider<Navigator> navigatorProvider;

    /**
     * Plain field assignment with no null check, so it must run before the fragment reads
     * navigator.
     */
    public static void injectNavigator(ManageLockFragment fragment, Navigator navigator) {
        fragment.navigator = navigator;
    }
}
