/*
 * Dagger factory for ProcessRunner: create() returns one shared factory instance, while get() and
 * both static helpers build a new ProcessRunner on each call.
 */
package com.evnevik.data.network.tor.utils;

import dagger.internal.Factory;

public final class ProcessRunner_Factory implements Factory<ProcessRunner> {
	private static final ProcessRunner_Factory INSTANCE = new ProcessRunner_Factory();

	@Override
	public ProcessRunner get() {
		return provideInstance();
	}

	public static ProcessRunner provideInstance() {
		return new ProcessRunner();
	}

	public static ProcessRunner_Factory create() {
		return INSTANCE;
	}

	public static ProcessRunner newProcessRunner() {
		return new ProcessRunner();
	}
}
