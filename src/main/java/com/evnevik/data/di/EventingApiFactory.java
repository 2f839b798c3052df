/*
 * Supplies the EventingApi by handing a Retrofit instance, resolved from its provider on each
 * get() through createFromProvider, to DataModule3.provideEventingApi.
 */
package com.evnevik.data.di;

import com.evnevik.data.eventing.EventingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EventingApiFactory implements Factory<EventingApi> {
	private final DataModule3 module;
	private final Provider<Retrofit> retrofitProvider;
	
	public EventingApiFactory(DataModule3 module, Provider<Retrofit> retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}
	
	@Override
	public EventingApi get() {
		return createFromProvider(module, retrofitProvider);
	}
	
	public static EventingApi createFromProvider(DataModule3 module,
			Provider<Retrofit> retrofitProvider) {
		return provideEventingApi(module, retrofitProvider.get());
	}
	
	/**
	 * create builds the factory without touching the Retrofit provider.
	 */
	public static EventingApiFactory create(DataModule3 module,
			Provider<Retrofit> retrofitProvider) {
		return new EventingApiFactory(module, retrofitProvider);
	}
	
	public static EventingApi provideEventingApi(DataModule3 module, Retrofit retrofit) {
		// A null from the module's provideEventingApi raises a NullPointerException with this
		// message, so the graph never holds a null API.
		return Preconditions.checkNotNull(module.provideEventingApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
	}
}
