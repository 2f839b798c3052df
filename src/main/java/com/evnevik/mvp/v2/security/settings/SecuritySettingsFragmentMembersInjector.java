/*
 * Keeps providers for a view model factory, a navigator and a progress dialog manager, and offers
 * static hooks that write a navigator or a dialog manager straight into a
 * SecuritySettingsFragment.
 */
package com.evnevik.mvp.v2.security.settings;

import androidx.lifecycle.ViewModelProvider;

import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.widgets.ProgressDialogManager;

public final class SecuritySettingsFragmentMembersInjector {

    public SecuritySettingsFragmentMembersInjector(javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider, javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<ProgressDialogManager> dialogsHelperProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.dialogsHelperProvider = dialogsHelperProvider;
    }

    private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final javax.inject.Provider<Navigator> navigatorProvider;
    private final javax.inject.Provider<ProgressDialogManager> dialogsHelperProvider;

    /**
     * Direct field assignment with no null check; the fragment sees the value only if this runs
     * before it reads navigator.
     */
    public static void injectNavigator(SecuritySettingsFragment fragment, Navigator navigator) {
        fragment.navigator = navigator;
    }

    /**
     * Same pattern as injectNavigator, writing the dialogsHelper field.
     */
    public static void injectDialogsHelper(SecuritySettingsFragment fragment, ProgressDialogManager dialogsHelper) {
        fragment.dialogsHelper = dialogsHelper;
    }
}
