/*
 * Supplies a SchedulerProvider from DataModule3.provideSecureStore with no other dependencies;
 * get() calls provideThirdStore, which forwards to provideThirdStoreChecked for the null check.
 */
package com.evnevik.data.di;

import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThirdStoreFactory implements Factory<SchedulerProvider> {
	private final DataModule3 module;
	
	public ThirdStoreFactory(DataModule3 module) {
		this.module = module;
	}
	
	@Override
	public SchedulerProvider get() {
		return provideThirdStore(module);
	}
	
	/**
	 * The same SchedulerProvider type also comes from the first and second store factories; this
	 * one differs only in calling provideSecureStore.
	 */
	public static SchedulerProvider provideThirdStore(DataModule3 instance) {
		return provideThirdStoreChecked(instance);
	}
	
	public static ThirdStoreFactory create(DataModule3 module) {
		return new ThirdStoreFactory(module);
	}
	
	public static SchedulerProvider provideThirdStoreChecked(DataModule3 instance) {
		return Preconditions.checkNotNull(instance.provideSecureStore(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
