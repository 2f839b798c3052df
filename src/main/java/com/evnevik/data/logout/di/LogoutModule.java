/*
 * Binds the logout types: LogoutHandlerImpl is built from the use case and tracker, and
 * UnauthorizedHandler wraps a LogoutHandler. The provider methods are package-private and are
 * reached through the factories in this package.
 */
package com.evnevik.data.logout.di;

import com.evnevik.data.logout.LogoutHandler;
import com.evnevik.data.logout.LogoutHandlerImpl;
import com.evnevik.data.logout.LogoutUseCase;
import com.evnevik.data.logout.UnauthorizedHandler;
import com.evnevik.data.network.model.UnauthorizedListener;
import com.evnevik.util.android.ForegroundTracker;

public class LogoutModule {
	LogoutHandler provideLogoutHandler(LogoutUseCase logoutUseCase, ForegroundTracker contextProvider) {
		return new LogoutHandlerImpl(logoutUseCase, contextProvider);
	}

	/**
	 * The returned listener routes unauthorized callbacks to the given LogoutHandler.
	 */
	UnauthorizedListener provideUnauthorizedHandler(LogoutHandler logoutHandler) {
		return new UnauthorizedHandler(logoutHandler);
	}
}
