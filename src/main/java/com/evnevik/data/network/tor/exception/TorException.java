package com.evnevik.data.network.tor.exception;

/**
 * Base exception of the Tor client.
 */
public class TorException extends Exception {

	/**
	 * Extends Exception, so it is checked and must be caught or declared.
	 */
	public TorException() {
	}

	public TorException(String message) {
		super(message);
	}

	public TorException(Throwable cause) {
		super(cause);
	}
}
