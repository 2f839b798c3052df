/*
 * Dagger factory that builds a NetworkStatusProvider from an injected Context provider.
 */
package com.evnevik.data.connectivity;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkStatusProvider_Factory implements Factory<NetworkStatusProvider> {
    private final Provider<Context> userSessionProvider;

    public NetworkStatusProvider_Factory(Provider<Context> userSessionProvider) {
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public NetworkStatusProvider get() {
        return newInstance(userSessionProvider);
    }

    public static NetworkStatusProvider_Factory create(Provider<Context> userSessionProvider) {
        return new NetworkStatusProvider_Factory(userSessionProvider);
    }

    /**
     * Reads the Context provider on every call, so each get() returns a new NetworkStatusProvider
     * with its own system-service lookups and its own connectivity observable, and nothing is
     * cached here.
     */
    public static NetworkStatusProvider newInstance(Provider<Context> userSessionProvider) {
        return new NetworkStatusProvider(userSessionProvider.get());
    }
}
