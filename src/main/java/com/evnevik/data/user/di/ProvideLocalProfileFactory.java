/*
 * Dagger factory for the ProfileLookup binding. get() takes a ProfileRemoteDataSource from its
 * provider and passes it through ProfileModule.provideLocalProfile. proxyProvideLocalProfile
 * rejects a null result with the standard Dagger message, so a null from the module fails at
 * injection time. create() only stores the module and the provider.
 */
package com.evnevik.data.user.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.data.user.ProfileRemoteDataSource;
import com.evnevik.domain.repository.ProfileLookup;

import javax.inject.Provider;

public final class ProvideLocalProfileFactory implements Factory<ProfileLookup> {
    private final ProfileModule module;
    private final Provider<ProfileRemoteDataSource> entityProvider;

    public ProvideLocalProfileFactory(ProfileModule module, Provider<ProfileRemoteDataSource> entityProvider) {
        this.module = module;
        this.entityProvider = entityProvider;
    }

    @Override
    public ProfileLookup get() {
        return provideInstance(this.module, this.entityProvider);
    }

    public static ProfileLookup provideInstance(ProfileModule module, Provider<ProfileRemoteDataSource> entityProvider) {
        // The provider is queried on every get(), so whether callers share one data source depends
        // on how that provider is scoped.
        return proxyProvideLocalProfile(module, entityProvider.get());
    }

    public static ProvideLocalProfileFactory create(ProfileModule module, Provider<ProfileRemoteDataSource> entityProvider) {
        return new ProvideLocalProfileFactory(module, entityProvider);
    }

    public static ProfileLookup proxyProvideLocalProfile(ProfileModule instance, ProfileRemoteDataSource entity) {
        return Preconditions.checkNotNull(instance.provideLocalProfile(entity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
