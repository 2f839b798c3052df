/*
 * Dagger factory for LogoutHandler. On each get() it resolves the use case and foreground tracker
 * from their providers and passes them to LogoutModule.provideLogoutHandler. The module instance
 * holds the construction logic; this class only wires arguments and checks the result.
 */
package com.evnevik.data.logout.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.data.logout.LogoutHandler;
import com.evnevik.data.logout.LogoutUseCase;
import com.evnevik.util.android.ForegroundTracker;

import javax.inject.Provider;

public final class LogoutHandlerFactory implements Factory<LogoutHandler> {

	private final LogoutModule module;
	private final Provider<LogoutUseCase> logoutUseCaseProvider;
	/**
	 * Provider of the ForegroundTracker that LogoutHandlerImpl later queries for the current
	 * activity.
	 */
	private final Provider<ForegroundTracker> contextProviderProvider;

	@Override
	public LogoutHandler get() {
		return this.createLogoutHandler();
	}

	public LogoutHandlerFactory(LogoutModule module, Provider<LogoutUseCase> logoutUseCaseProvider, Provider<ForegroundTracker> contextProviderProvider) {
		this.module = module;
		this.logoutUseCaseProvider = logoutUseCaseProvider;
		this.contextProviderProvider = contextProviderProvider;
	}

	public LogoutHandler createLogoutHandler() {
		return provideInstance(this.module, this.logoutUseCaseProvider, this.contextProviderProvider);
	}

	public static LogoutHandler provideInstance(LogoutModule module, Provider<LogoutUseCase> logoutUseCaseProvider, Provider<ForegroundTracker> contextProviderProvider) {
		// Both providers are resolved on every call, so the handler receives whatever instances
		// they supply at that moment.
		return proxyProvideLogoutHandler(module, logoutUseCaseProvider.get(), contextProviderProvider.get());
	}

	public static LogoutHandlerFactory create(LogoutModule module, Provider<LogoutUseCase> logoutUseCaseProvider, Provider<ForegroundTracker> contextProviderProvider) {
		return new LogoutHandlerFactory(module, logoutUseCaseProvider, contextProviderProvider);
	}

	public static LogoutHandler proxyProvideLogoutHandler(LogoutModule instance, LogoutUseCase logoutUseCase, ForegroundTracker contextProvider) {
		// If the module returns null, checkNotNull throws with the given message instead of
		// handing null to the injector.
		return Preconditions.checkNotNull(instance.provideLogoutHandler(logoutUseCase, contextProvider), "Cannot return null from a non-@Nullable @Provides method");
	}
}
