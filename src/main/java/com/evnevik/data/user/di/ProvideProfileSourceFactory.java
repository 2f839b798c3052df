/*
 * Dagger factory for the ProfileRepository binding. get() pulls a ProfileWriteRepository from its
 * provider and returns it through ProfileModule.provideProfile, so the repository interface is
 * served by that same object. A null result is rejected with the standard Dagger message. create()
 * only records the module and provider for later get() calls.
 */
package com.evnevik.data.user.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.data.user.ProfileWriteRepository;
import com.evnevik.domain.repository.ProfileRepository;

import javax.inject.Provider;

public final class ProvideProfileSourceFactory implements Factory<ProfileRepository> {
    private final ProfileModule module;
    private final Provider<ProfileWriteRepository> dataProvider;

    public ProvideProfileSourceFactory(ProfileModule module, Provider<ProfileWriteRepository> dataProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
    }

    @Override
    public ProfileRepository get() {
        return provideInstance(this.module, this.dataProvider);
    }

    public static ProfileRepository provideInstance(ProfileModule module, Provider<ProfileWriteRepository> dataProvider) {
        // The provider is resolved on each get(), so any sharing of the repository instance comes
        // from that provider's scope.
        return proxyProvideProfileSource(module, dataProvider.get());
    }

    public static ProvideProfileSourceFactory create(ProfileModule module, Provider<ProfileWriteRepository> dataProvider) {
        return new ProvideProfileSourceFactory(module, dataProvider);
    }

    public static ProfileRepository proxyProvideProfileSource(ProfileModule instance, ProfileWriteRepository data) {
        return Preconditions.checkNotNull(instance.provideProfile(data), "Cannot return null from a non-@Nullable @Provides method");
    }
}
