/*
 * Dagger factory for the MainView proxy, needing only the module: get leads through getProxy,
 * provideViewProxy and checkedProvideViewProxy to ForceUpdateModule.provideViewProxy, so each call
 * wraps the module's activity in a new ActivityView.
 */
package com.evnevik.mvp.forceupdate.di;

import com.evnevik.mvp.core.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForceUpdateProxyFactory implements Factory<MainView> {
	private final ForceUpdateModule module;

	public ForceUpdateProxyFactory(ForceUpdateModule module) {
		this.module = module;
	}

	public MainView getProxy() {
		return provideViewProxy(module);
	}

	@Override public MainView get() {
		return getProxy();
	}

	public static MainView provideViewProxy(ForceUpdateModule module) {
		return checkedProvideViewProxy(module);
	}

	public static ForceUpdateProxyFactory create(ForceUpdateModule module) {
		return new ForceUpdateProxyFactory(module);
	}

	public static MainView checkedProvideViewProxy(ForceUpdateModule module) {
		// A null from the module becomes a NullPointerException with this message.
		return Preconditions.checkNotNull(module.provideViewProxy(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
