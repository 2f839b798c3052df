package com.evnevik.data.network.tor.exception;

/**
 * Signals that the Tor environment cannot be initialized.
 */
public class InitTorException extends TorException {

	/**
	 * Leaves both message and cause null.
	 */
	public InitTorException() {
	}

	public InitTorException(String message) {
		super(message);
	}

	public InitTorException(Throwable cause) {
		super(cause);
	}
}
