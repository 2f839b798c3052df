/*
 * Dagger factory for ProfileApi. get() resolves Retrofit from its provider and asks ProfileModule
 * to create the API interface from it. A null from the module is rejected with the standard Dagger
 * message. create() builds nothing until get() is called.
 */
package com.evnevik.data.user.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.data.user.ProfileApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideProfileApiFactory implements Factory<ProfileApi> {
    private final ProfileModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ProvideProfileApiFactory(ProfileModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ProfileApi get() {
        return provideInstance(this.module, this.retrofitProvider);
    }

    public static ProfileApi provideInstance(ProfileModule module, Provider<Retrofit> retrofitProvider) {
        return proxyProvideProfileApi(module, retrofitProvider.get());
    }

    public static ProvideProfileApiFactory create(ProfileModule module, Provider<Retrofit> retrofitProvider) {
        return new ProvideProfileApiFactory(module, retrofitProvider);
    }

    public static ProfileApi proxyProvideProfileApi(ProfileModule instance, Retrofit retrofit) {
        // Each get() calls the module again, so unless the factory is wrapped in a caching
        // provider, every call yields a new ProfileApi proxy.
        return Preconditions.checkNotNull(instance.provideProfileApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
