/*
 * Dagger factory for TorProcessUtils: get() pulls a ProcessRunner from the stored provider at call
 * time and builds a new TorProcessUtils each time. newTorProcessUtils takes a ready ProcessRunner
 * instead.
 */
package com.evnevik.data.network.tor.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TorProcessUtils_Factory implements Factory<TorProcessUtils> {
	private final Provider<ProcessRunner> processRunnerProvider;

	public TorProcessUtils_Factory(Provider<ProcessRunner> processRunnerProvider) {
		this.processRunnerProvider = processRunnerProvider;
	}

	@Override
	public TorProcessUtils get() {
		return provideInstance(processRunnerProvider);
	}

	public static TorProcessUtils provideInstance(Provider<ProcessRunner> processRunnerProvider) {
		return new TorProcessUtils(processRunnerProvider.get());
	}

	/**
	 * Returns a new factory on every call, each bound to its own provider.
	 */
	public static TorProcessUtils_Factory create(Provider<ProcessRunner> processRunnerProvider) {
		return new TorProcessUtils_Factory(processRunnerProvider);
	}

	public static TorProcessUtils newTorProcessUtils(ProcessRunner processRunner) {
		return new TorProcessUtils(processRunner);
	}
}
