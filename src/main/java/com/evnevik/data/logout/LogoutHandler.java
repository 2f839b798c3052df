/*
 * Logout entry point, implemented by LogoutHandlerImpl and called from UnauthorizedHandler.
 */
package com.evnevik.data.logout;

public interface LogoutHandler {
	void logout();
}
