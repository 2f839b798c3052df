package com.evnevik.mvp.v2.security.settings;

import androidx.lifecycle.ViewModelProvider;

import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.widgets.ProgressDialogManager;

/**
 * Static helpers write directly into fragment fields, so those fields must stay accessible from
 * this package.
 */
public final class SecuritySettingsFragmentMembersInjector {

    public SecuritySettingsFragmentMembersInjector(javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider, javax.inject.Provider<Navigator> presenterProvider, javax.inject.Provider<ProgressDialogManager> toolbarProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.presenterProvider = presenterProvider;
        this.toolbarProvider = toolbarProvider;
    }

    private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final javax.inject.Provider<Navigator> presenterProvider;
    private final javax.inject.Provider<ProgressDialogManager> toolbarProvider;

    /**
     * Despite its name, this assigns the navigator, not a view-model factory.
     */
    public static void injectViewModelFactory(SecuritySettingsFragment fragment, Navigator presenter) {
        fragment.navigator = presenter;
    }

    /**
     * Despite its name, this sets the progress dialog helper, not a toolbar.
     */
    public static void injectToolbar(SecuritySettingsFragment fragment, ProgressDialogManager dialogsHelper) {
        fragment.dialogsHelper = dialogsHelper;
    }
}
