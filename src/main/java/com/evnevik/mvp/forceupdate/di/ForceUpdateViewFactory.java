/*
 * Dagger factory for the forced-update view: get delegates to getView, then to the static
 * provideView, which resolves both providers, then to checkedProvideView, where
 * ForceUpdateModule.provideView builds a ForceUpdateViewImpl. The static methods need no instance,
 * so a caller already holding the providers can build a view directly.
 */
package com.evnevik.mvp.forceupdate.di;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.forceupdate.view.ForceUpdateView;
import com.evnevik.mvp.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * navigatorProvider supplies the Navigator and viewProvider the MainView. Both are asked again on
 * every get, and nothing is cached.
 */
public final class ForceUpdateViewFactory implements Factory<ForceUpdateView> {
	private final ForceUpdateModule module;
	/**
	 * Despite its name this supplies the MainView proxy that the view wraps, not a
	 * ForceUpdateView.
	 */
	private final Provider<MainView> viewProvider;
	private final Provider<Navigator> navigatorProvider;

	public ForceUpdateViewFactory(ForceUpdateModule module, Provider<MainView> viewProvider, Provider<Navigator> navigatorProvider) {
		this.module = module;
		this.viewProvider = viewProvider;
		this.navigatorProvider = navigatorProvider;
	}

	public ForceUpdateView getView() {
		return provideView(module, viewProvider, navigatorProvider);
	}

	@Override public ForceUpdateView get() {
		return getView();
	}

	public static ForceUpdateView provideView(ForceUpdateModule module, Provider<MainView> viewProvider, Provider<Navigator> navigatorProvider) {
		return checkedProvideView(module, viewProvider.get(), navigatorProvider.get());
	}

	public static ForceUpdateViewFactory create(ForceUpdateModule module, Provider<MainView> viewProvider, Provider<Navigator> navigatorProvider) {
		return new ForceUpdateViewFactory(module, viewProvider, navigatorProvider);
	}

	public static ForceUpdateView checkedProvideView(ForceUpdateModule module, MainView proxy, Navigator navigator) {
		// Throws a NullPointerException with this message if the module returns null.
		return Preconditions.checkNotNull(module.provideView(proxy, navigator), "Cannot return null from a non-@Nullable @Provides method");
	}
}
