/*
 * Supplies the InitKeyBundleApi by resolving Retrofit from its provider on each get() and passing
 * it through createFromProvider to DataModule3.provideInitKeyBundleApi.
 */
package com.evnevik.data.di;

import com.evnevik.data.initkeybundle.InitKeyBundleApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InitKeyBundleApiFactory implements Factory<InitKeyBundleApi> {
	private final DataModule3 module;
	private final Provider<Retrofit> retrofitProvider;
	
	public InitKeyBundleApiFactory(DataModule3 module, Provider<Retrofit> retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}
	
	@Override
	public InitKeyBundleApi get() {
		return createFromProvider(module, retrofitProvider);
	}
	
	public static InitKeyBundleApi createFromProvider(DataModule3 module,
			Provider<Retrofit> retrofitProvider) {
		return provideInitKeyBundleApi(module, retrofitProvider.get());
	}
	
	/**
	 * create only wraps its arguments; the Retrofit provider is not asked until get() runs.
	 */
	public static InitKeyBundleApiFactory create(DataModule3 module,
			Provider<Retrofit> retrofitProvider) {
		return new InitKeyBundleApiFactory(module, retrofitProvider);
	}
	
	public static InitKeyBundleApi provideInitKeyBundleApi(DataModule3 instance, Retrofit retrofit) {
		// checkNotNull turns a null API from the module into a NullPointerException carrying this
		// message.
		return Preconditions.checkNotNull(instance.provideInitKeyBundleApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
	}
}
