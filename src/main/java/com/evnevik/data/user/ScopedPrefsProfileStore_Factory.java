/*
 * Dagger factory that builds a ScopedPrefsProfileStore from a Context and a ProfileMetaData taken
 * from providers. get() delegates to provideInstance, and create() only wraps the two providers,
 * so nothing is built until get() is called.
 */
package com.evnevik.data.user;

import dagger.internal.Factory;

import android.content.Context;

import com.evnevik.domain.profile.model3.ProfileMetaData;

import javax.inject.Provider;

public final class ScopedPrefsProfileStore_Factory implements Factory<ScopedPrefsProfileStore> {
    private final Provider<Context> contextProvider;
    private final Provider<ProfileMetaData> profileProvider;

    public ScopedPrefsProfileStore_Factory(Provider<Context> contextProvider, Provider<ProfileMetaData> profileProvider) {
        this.contextProvider = contextProvider;
        this.profileProvider = profileProvider;
    }

    @Override
    public ScopedPrefsProfileStore get() {
        return provideInstance(this.contextProvider, this.profileProvider);
    }

    public static ScopedPrefsProfileStore provideInstance(Provider<Context> contextProvider, Provider<ProfileMetaData> profileProvider) {
        // Both providers are resolved on each call, so each call constructs a new store and opens
        // the preferences file for whatever profile is current at that moment.
        return new ScopedPrefsProfileStore(contextProvider.get(), profileProvider.get());
    }

    public static ScopedPrefsProfileStore_Factory create(Provider<Context> contextProvider, Provider<ProfileMetaData> profileProvider) {
        return new ScopedPrefsProfileStore_Factory(contextProvider, profileProvider);
    }
}
