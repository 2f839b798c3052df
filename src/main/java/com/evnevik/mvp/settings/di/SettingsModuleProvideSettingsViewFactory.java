/*
 * Dagger factory for SettingsView. It holds the module plus one provider per SettingsViewImpl
 * constructor argument. The call runs from get through provideSettingsView and
 * provideSettingsViewStatic to provideSettingsViewChecked, which rejects a null view. Nothing here
 * caches the result, so every get builds a new view.
 */
package com.evnevik.mvp.settings.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.settings.view.SettingsView;
import com.evnevik.mvp.toolbar.ToolbarView;
import com.evnevik.util.android.Dialogs;

import javax.inject.Provider;

public final class SettingsModuleProvideSettingsViewFactory implements Factory<SettingsView> {
    private final SettingsModule module;

    /**
     * The four providers are read in constructor-argument order on every call: activity,
     * navigator, toolbar, then dialogs.
     */
    private final Provider<MainView> activityDelegateProvider;

    private final Provider<Navigator> navigatorProvider;

    private final Provider<ToolbarView> toolbarDelegateProvider;

    private final Provider<Dialogs> alertProviderProvider;

    public SettingsModuleProvideSettingsViewFactory(SettingsModule module, Provider<MainView> activityDelegateProvider, Provider<Navigator> navigatorProvider, Provider<ToolbarView> toolbarDelegateProvider, Provider<Dialogs> alertProviderProvider) {
        this.module = module;
        this.activityDelegateProvider = activityDelegateProvider;
        this.navigatorProvider = navigatorProvider;
        this.toolbarDelegateProvider = toolbarDelegateProvider;
        this.alertProviderProvider = alertProviderProvider;
    }

    public SettingsView provideSettingsView() {
        return provideSettingsViewStatic(this.module, this.activityDelegateProvider, this.navigatorProvider, this.toolbarDelegateProvider, this.alertProviderProvider);
    }

    public static SettingsView provideSettingsViewStatic(SettingsModule module, Provider<MainView> activityDelegateProvider, Provider<Navigator> navigatorProvider, Provider<ToolbarView> toolbarDelegateProvider, Provider<Dialogs> alertProviderProvider) {
        // Providers are read at call time, not when the factory is created, so each get sees their
        // current values. Java evaluates the arguments left to right, so the activityDelegate
        // provider is read first and the dialogs provider last.
        return provideSettingsViewChecked(module, activityDelegateProvider.get(), navigatorProvider.get(), toolbarDelegateProvider.get(), alertProviderProvider.get());
    }

    public static SettingsModuleProvideSettingsViewFactory create(SettingsModule module, Provider<MainView> activityDelegateProvider, Provider<Navigator> navigatorProvider, Provider<ToolbarView> toolbarDelegateProvider, Provider<Dialogs> alertProviderProvider) {
        return new SettingsModuleProvideSettingsViewFactory(module, activityDelegateProvider, navigatorProvider, toolbarDelegateProvider, alertProviderProvider);
    }

    /**
     * Takes arguments that are already resolved, so a caller holding the values can skip the
     * providers; a null view from the module throws NullPointerException here.
     */
    public static SettingsView provideSettingsViewChecked(SettingsModule instance, MainView activityDelegate, Navigator navigator, ToolbarView toolbarDelegate, Dialogs alertProvider) {
        SettingsView settingsView = instance.provideSettingsView(activityDelegate, navigator, toolbarDelegate, alertProvider);
        return Preconditions.checkNotNull(settingsView, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SettingsView get() {
        return this.provideSettingsView();
    }
}
