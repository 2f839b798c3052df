/*
 * Dagger factory for UnauthorizedListener. On each get() it resolves a LogoutHandler from its
 * provider and passes it to LogoutModule.provideUnauthorizedHandler.
 */
package com.evnevik.data.logout.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.data.logout.LogoutHandler;
import com.evnevik.data.network.model.UnauthorizedListener;

import javax.inject.Provider;

public final class UnauthorizedHandlerFactory implements Factory<UnauthorizedListener> {

	private final LogoutModule module;
	private final Provider<LogoutHandler> logoutHandlerProvider;

	@Override
	public UnauthorizedListener get() {
		return this.createUnauthorizedHandler();
	}

	public UnauthorizedHandlerFactory(LogoutModule module, Provider<LogoutHandler> logoutHandlerProvider) {
		this.module = module;
		this.logoutHandlerProvider = logoutHandlerProvider;
	}

	public UnauthorizedListener createUnauthorizedHandler() {
		return provideInstance(this.module, this.logoutHandlerProvider);
	}

	public static UnauthorizedListener provideInstance(LogoutModule module, Provider<LogoutHandler> logoutHandlerProvider) {
		// The handler is resolved on every call; no instance is cached here.
		return proxyProvideUnauthorizedHandler(module, logoutHandlerProvider.get());
	}

	public static UnauthorizedHandlerFactory create(LogoutModule module, Provider<LogoutHandler> logoutHandlerProvider) {
		return new UnauthorizedHandlerFactory(module, logoutHandlerProvider);
	}

	public static UnauthorizedListener proxyProvideUnauthorizedHandler(LogoutModule instance, LogoutHandler logoutHandler) {
		// A null from the module is rejected by checkNotNull with the given message.
		return Preconditions.checkNotNull(instance.provideUnauthorizedHandler(logoutHandler), "Cannot return null from a non-@Nullable @Provides method");
	}
}
