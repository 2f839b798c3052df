package com.evnevik.data.user.di;

import a.a.c_2;
import a.a.f_2;

import com.evnevik.data.user.ProfileApi;

import javax.a.a_2;

import retrofit2.Retrofit;

/**
 * Supplies ProfileApi without caching. Every get() asks Retrofit to create a new implementation.
 */
public final class ProvideProfileApiFactory implements c_2<ProfileApi> {
    private final ProfileModule module;
    private final a_2<Retrofit> retrofitProvider;

    public ProvideProfileApiFactory(ProfileModule module, a_2<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ProfileApi get() {
        return provideInstance(this.module, this.retrofitProvider);
    }

    public static ProfileApi provideInstance(ProfileModule module, a_2<Retrofit> retrofitProvider) {
        // Reads the Retrofit provider on each call.
        return proxyProvideProfileApi(module, retrofitProvider.get());
    }

    public static ProvideProfileApiFactory create(ProfileModule module, a_2<Retrofit> retrofitProvider) {
        return new ProvideProfileApiFactory(module, retrofitProvider);
    }

    public static ProfileApi proxyProvideProfileApi(ProfileModule instance, Retrofit retrofit) {
        // Calls the module's provideProfileApi with the given Retrofit instance.
        return f_2.a(instance.provideProfileApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
