/*
 * Dagger factory that builds a NotificationHandler from a Context and a ResourceProvider. get goes
 * through getMenu to the static provideMenu, which reads both providers and calls the
 * NotificationHandler constructor directly, with no module in between, so every get returns a new
 * handler.
 */
package com.evnevik.mvp.mute.di;

import android.content.Context;

import com.evnevik.util.android.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MuteMenuFactory implements Factory<NotificationHandler> {
	private final Provider<Context> contextProvider;
	private final Provider<ResourceProvider> screenProvider;

	public MuteMenuFactory(Provider<Context> contextProvider, Provider<ResourceProvider> screenProvider) {
		this.contextProvider = contextProvider;
		this.screenProvider = screenProvider;
	}

	public NotificationHandler getMenu() {
		return provideMenu(contextProvider, screenProvider);
	}

	@Override public NotificationHandler get() {
		return getMenu();
	}

	public static NotificationHandler provideMenu(Provider<Context> contextProvider, Provider<ResourceProvider> screenProvider) {
		return new NotificationHandler(contextProvider.get(), screenProvider.get());
	}

	public static MuteMenuFactory create(Provider<Context> contextProvider, Provider<ResourceProvider> screenProvider) {
		return new MuteMenuFactory(contextProvider, screenProvider);
	}
}
