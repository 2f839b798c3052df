/*
 * Supplies a SchedulerProvider from DataModule3.provideDefaultStore with no other dependencies;
 * get(), provideFirstStore and provideFirstStoreChecked call through in that order, and the last
 * rejects a null result.
 */
package com.evnevik.data.di;

import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirstStoreFactory implements Factory<SchedulerProvider> {
	private final DataModule3 module;
	
	public FirstStoreFactory(DataModule3 module) {
		this.module = module;
	}
	
	@Override
	public SchedulerProvider get() {
		return provideFirstStore(module);
	}
	
	/**
	 * provideFirstStore adds nothing of its own; it forwards to the checked variant so both static
	 * entry points share one null check.
	 */
	public static SchedulerProvider provideFirstStore(DataModule3 instance) {
		return provideFirstStoreChecked(instance);
	}
	
	public static FirstStoreFactory create(DataModule3 module) {
		return new FirstStoreFactory(module);
	}
	
	public static SchedulerProvider provideFirstStoreChecked(DataModule3 instance) {
		return Preconditions.checkNotNull(instance.provideDefaultStore(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
