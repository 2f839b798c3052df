/*
 * Stateless Dagger factory for the start-screen view model, reached through one shared instance.
 */
package com.evnevik.mvp.v2.securitykey.start;

import dagger.internal.Factory;

public final class PairSecurityKeyStartViewModelFactory implements Factory<PairSecurityKeyStartViewModel> {
	/**
	 * One shared instance is enough because the factory holds no fields; each get() still builds a
	 * new view model.
	 */
	private static final PairSecurityKeyStartViewModelFactory INSTANCE = new PairSecurityKeyStartViewModelFactory();

	public PairSecurityKeyStartViewModel createViewModel () {
		return newInstance();
	}

	public static PairSecurityKeyStartViewModel newInstance () {
		return new PairSecurityKeyStartViewModel();
	}

	public static PairSecurityKeyStartViewModelFactory getInstance () {
		return INSTANCE;
	}


	@Override
	public PairSecurityKeyStartViewModel get() {
		return createViewModel();
	}

}
