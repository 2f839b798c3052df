/*
 * Stateless Dagger factory that hands out a new wizard view model on every get() through one
 * shared instance.
 */
package com.evnevik.mvp.v2.securitykey.success;

import dagger.internal.Factory;

public final class PairSecurityKeySuccessViewModelFactory implements Factory<PairSecurityKeySuccessViewModel> {
	/**
	 * Safe to share because the factory keeps no state; each view model built from it still has
	 * its own pages and events.
	 */
	private static final PairSecurityKeySuccessViewModelFactory INSTANCE = new PairSecurityKeySuccessViewModelFactory();

	public PairSecurityKeySuccessViewModel createViewModel () {
		return newInstance();
	}

	public static PairSecurityKeySuccessViewModel newInstance () {
		return new PairSecurityKeySuccessViewModel();
	}

	public static PairSecurityKeySuccessViewModelFactory getInstance () {
		return INSTANCE;
	}

	@Override
	public PairSecurityKeySuccessViewModel get() {
		return createViewModel();
	}
}
