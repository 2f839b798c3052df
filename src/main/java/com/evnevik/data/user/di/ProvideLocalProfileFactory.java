package com.evnevik.data.user.di;

import a.a.c_2;
import a.a.f_2;

import com.evnevik.data.user.ProfileRemoteDataSource;
import com.evnevik.domain.repository.ProfileLookup;

import javax.a.a_2;

/**
 * Supplies ProfileLookup by passing the data source through the module. It caches nothing, so
 * repeated get() calls reach the provider each time.
 */
public final class ProvideLocalProfileFactory implements c_2<ProfileLookup> {
    private final ProfileModule module;
    private final a_2<ProfileRemoteDataSource> entityProvider;

    public ProvideLocalProfileFactory(ProfileModule module, a_2<ProfileRemoteDataSource> entityProvider) {
        this.module = module;
        this.entityProvider = entityProvider;
    }

    @Override
    public ProfileLookup get() {
        return provideInstance(this.module, this.entityProvider);
    }

    public static ProfileLookup provideInstance(ProfileModule module, a_2<ProfileRemoteDataSource> entityProvider) {
        // The provider is read on every call.
        return proxyProvideLocalProfile(module, entityProvider.get());
    }

    public static ProvideLocalProfileFactory create(ProfileModule module, a_2<ProfileRemoteDataSource> entityProvider) {
        // Only stores its arguments. The provider is not read here.
        return new ProvideLocalProfileFactory(module, entityProvider);
    }

    public static ProfileLookup proxyProvideLocalProfile(ProfileModule instance, ProfileRemoteDataSource entity) {
        // The module returns its argument unchanged, so this lookup is the very
        // ProfileRemoteDataSource object the provider gave.
        return f_2.a(instance.provideLocalProfile(entity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
