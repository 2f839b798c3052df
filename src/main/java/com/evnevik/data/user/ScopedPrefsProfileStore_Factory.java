package com.evnevik.data.user;

import a.a.c_2;

import android.content.Context;

import com.evnevik.domain.profile.model3.ProfileMetaData;

import javax.a.a_2;

/**
 * No instance is cached here. Every get() builds a new store from the current provider values.
 */
public final class ScopedPrefsProfileStore_Factory implements c_2<ScopedPrefsProfileStore> {
    private final a_2<Context> contextProvider;
    private final a_2<ProfileMetaData> profileProvider;

    public ScopedPrefsProfileStore_Factory(a_2<Context> contextProvider, a_2<ProfileMetaData> profileProvider) {
        this.contextProvider = contextProvider;
        this.profileProvider = profileProvider;
    }

    @Override
    public ScopedPrefsProfileStore get() {
        return provideInstance(this.contextProvider, this.profileProvider);
    }

    public static ScopedPrefsProfileStore provideInstance(a_2<Context> contextProvider, a_2<ProfileMetaData> profileProvider) {
        // Both providers are read only at this point, once per store built.
        return new ScopedPrefsProfileStore(contextProvider.get(), profileProvider.get());
    }

    /**
     * Only stores the providers. Nothing is read or built until get() is called.
     */
    public static ScopedPrefsProfileStore_Factory create(a_2<Context> contextProvider, a_2<ProfileMetaData> profileProvider) {
        return new ScopedPrefsProfileStore_Factory(contextProvider, profileProvider);
    }
}
