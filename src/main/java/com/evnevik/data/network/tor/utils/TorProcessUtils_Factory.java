package com.evnevik.data.network.tor.utils;

import a.a.c_2;

import javax.a.a_2;

/**
 * Each get() asks the provider for a ProcessRunner and wraps it in a new TorProcessUtils.
 */
public final class TorProcessUtils_Factory implements c_2<TorProcessUtils> {
	private final a_2<ProcessRunner> processRunnerProvider;

	public TorProcessUtils_Factory(a_2<ProcessRunner> processRunnerProvider) {
		this.processRunnerProvider = processRunnerProvider;
	}

	@Override
	public TorProcessUtils get() {
		return provideInstance(processRunnerProvider);
	}

	public static TorProcessUtils provideInstance(a_2<ProcessRunner> processRunnerProvider) {
		return new TorProcessUtils(processRunnerProvider.get());
	}

	public static TorProcessUtils_Factory create(a_2<ProcessRunner> processRunnerProvider) {
		return new TorProcessUtils_Factory(processRunnerProvider);
	}

	/**
	 * Builds directly from a given runner without going through any provider.
	 */
	public static TorProcessUtils newTorProcessUtils(ProcessRunner processRunner) {
		return new TorProcessUtils(processRunner);
	}
}
