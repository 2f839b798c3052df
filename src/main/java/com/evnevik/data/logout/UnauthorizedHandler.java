/*
 * Handles unauthorized callbacks from the network layer. Each call to onUnauthorized logs and
 * starts a full logout, so repeated callbacks each trigger one.
 */
package com.evnevik.data.logout;

import com.evnevik.data.network.model.UnauthorizedListener;

import timber.log.Timber;

public class UnauthorizedHandler implements UnauthorizedListener {
	private final LogoutHandler logoutHandler;

	public UnauthorizedHandler(LogoutHandler logoutHandler) {
		this.logoutHandler = logoutHandler;
	}

	@Override
	public void onUnauthorized() {
		Timber.i("UnauthorizedCallbackHandler called");
		logoutHandler.logout();
	}
}
