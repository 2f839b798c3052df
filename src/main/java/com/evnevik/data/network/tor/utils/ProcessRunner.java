/*
 * Starts a command string through Runtime.exec and hands back the running Process.
 */
package com.evnevik.data.network.tor.utils;

import java.io.IOException;

public class ProcessRunner {
	public Process runCommand(String command) throws IOException {
		return Runtime.getRuntime().exec(command);
	}
}
