/*
 * Builds the error handler on request for the dependency graph. Each get call asks the provider
 * for the current main view and passes it to the module's error handler method. Nothing is cached,
 * and the module creates a new handler each time, so every call yields a new instance. A null
 * result from the module is rejected with an exception.
 */
package com.evnevik.mvp.chatgroup.list.di;

import com.evnevik.mvp.core.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ErrorHandlerFactory implements Factory<com.j.mvp.error.ErrorHandler> {

	private final ChatGroupModule module;

	private final Provider<MainView> activityDelegateProvider;

	@Override
	public com.j.mvp.error.ErrorHandler get() {
		return createErrorHandler();
	}

	public ErrorHandlerFactory(ChatGroupModule module, Provider<MainView> activityDelegateProvider) {
		this.module = module;
		this.activityDelegateProvider = activityDelegateProvider;
	}

	public com.j.mvp.error.ErrorHandler createErrorHandler() {
		return resolveErrorHandler(module, activityDelegateProvider);
	}
	public static com.j.mvp.error.ErrorHandler resolveErrorHandler(ChatGroupModule module, Provider<MainView> activityDelegateProvider) {

		// The main view provider is read only here, when a handler is requested, never in the
		// constructor.
		return provideErrorHandler(module, activityDelegateProvider.get());
	}

	public static ErrorHandlerFactory create(ChatGroupModule module, Provider<MainView> activityDelegateProvider) {
		return new ErrorHandlerFactory(module, activityDelegateProvider);
	}

	public static com.j.mvp.error.ErrorHandler provideErrorHandler(ChatGroupModule module, MainView activityDelegate) {
		return Preconditions.checkNotNull(module.provideErrorHandler(activityDelegate), "Cannot return null from a non-@Nullable @Provides method");
	}
}
