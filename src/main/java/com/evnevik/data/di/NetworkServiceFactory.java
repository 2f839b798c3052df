/*
 * Supplies an AuthInterceptor by passing a ProfileDataStore to DataModule3.provideApiClient. get()
 * resolves the store through createFromProvider, and provideNetworkService applies the null check
 * to the module's result.
 */
package com.evnevik.data.di;

import com.evnevik.data.network.interceptor.AuthInterceptor;
import com.evnevik.domain.repository.ProfileDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkServiceFactory implements Factory<AuthInterceptor> {
	private final DataModule3 module;
	private final Provider<ProfileDataStore> profileDataStoreProvider;
	
	public NetworkServiceFactory(DataModule3 module, Provider<ProfileDataStore> profileDataStoreProvider) {
		this.module = module;
		this.profileDataStoreProvider = profileDataStoreProvider;
	}
	
	@Override
	public AuthInterceptor get() {
		return createFromProvider(module, profileDataStoreProvider);
	}
	
	public static AuthInterceptor createFromProvider(DataModule3 module,
			Provider<ProfileDataStore> profileDataStoreProvider) {
		return provideNetworkService(module, profileDataStoreProvider.get());
	}
	
	/**
	 * create stores the module and provider without resolving the profile store.
	 */
	public static NetworkServiceFactory create(DataModule3 module,
			Provider<ProfileDataStore> profileDataStoreProvider) {
		return new NetworkServiceFactory(module, profileDataStoreProvider);
	}
	
	/**
	 * The returned interceptor is whatever provideApiClient builds from the profile store; a null
	 * return throws a NullPointerException with this message.
	 */
	public static AuthInterceptor provideNetworkService(DataModule3 module, ProfileDataStore profileDataStore) {
		return Preconditions.checkNotNull(module.provideApiClient(profileDataStore), "Cannot return null from a non-@Nullable @Provides method");
	}
}
