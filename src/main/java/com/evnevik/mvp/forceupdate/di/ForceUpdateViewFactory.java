package com.evnevik.mvp.forceupdate.di;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.forceupdate.view.ForceUpdateView;
import com.evnevik.mvp.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * presenterProvider supplies the Navigator and viewProvider the MainView. Both are asked again on
 * every get, and nothing is cached.
 */
public final class ForceUpdateViewFactory implements Factory<ForceUpdateView> {
	private final ForceUpdateModule module;
	private final Provider<MainView> viewProvider;
	private final Provider<Navigator> presenterProvider;

	public ForceUpdateViewFactory(ForceUpdateModule module, Provider<MainView> viewProvider, Provider<Navigator> presenterProvider) {
		this.module = module;
		this.viewProvider = viewProvider;
		this.presenterProvider = presenterProvider;
	}

	public ForceUpdateView getView() {
		return provideView(module, viewProvider, presenterProvider);
	}

	@Override public ForceUpdateView get() {
		return getView();
	}

	/**
	 * Both providers are resolved before the module is called. If either fails, provideView is
	 * never reached.
	 */
	public static ForceUpdateView provideView(ForceUpdateModule module, Provider<MainView> viewProvider, Provider<Navigator> presenterProvider) {
		return checkedProvideView(module, viewProvider.get(), presenterProvider.get());
	}

	public static ForceUpdateViewFactory create(ForceUpdateModule module, Provider<MainView> viewProvider, Provider<Navigator> presenterProvider) {
		return new ForceUpdateViewFactory(module, viewProvider, presenterProvider);
	}

	/**
	 * Throws NullPointerException when the module's provideView returns null.
	 */
	public static ForceUpdateView checkedProvideView(ForceUpdateModule module, MainView proxy, Navigator presenter) {
		return Preconditions.checkNotNull(module.provideView(proxy, presenter), "Cannot return null from a non-@Nullable @Provides method");
	}
}
