/*
 * Supplies a SchedulerProvider from DataModule3.provideFileStore with no other dependencies; get()
 * calls provideSecondStore, which forwards to provideSecondStoreChecked for the null check.
 */
package com.evnevik.data.di;

import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecondStoreFactory implements Factory<SchedulerProvider> {
	private final DataModule3 module;
	
	public SecondStoreFactory(DataModule3 module) {
		this.module = module;
	}
	
	@Override
	public SchedulerProvider get() {
		return provideSecondStore(module);
	}
	
	/**
	 * Both public static entry points end in the same checked call, so a null store from the
	 * module fails the same way through either.
	 */
	public static SchedulerProvider provideSecondStore(DataModule3 instance) {
		return provideSecondStoreChecked(instance);
	}
	
	public static SecondStoreFactory create(DataModule3 module) {
		return new SecondStoreFactory(module);
	}
	
	public static SchedulerProvider provideSecondStoreChecked(DataModule3 instance) {
		return Preconditions.checkNotNull(instance.provideFileStore(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
