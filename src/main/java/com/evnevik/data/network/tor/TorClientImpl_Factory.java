/*
 * Dagger factory for TorClientImpl. It holds one Provider per constructor argument. get and
 * provideInstance ask each provider for a value at call time and build a new TorClientImpl every
 * time, with no caching in this class. create wraps the providers into a factory, and
 * newTorClientImpl builds directly from ready instances.
 */
package com.evnevik.data.network.tor;

import dagger.internal.Factory;

import com.evnevik.data.network.tor.utils.ProcessRunner;
import com.evnevik.data.network.tor.utils.TorProcessUtils;
import com.evnevik.domain.connectivity.ConnectivityMonitor;

import javax.inject.Provider;

public final class TorClientImpl_Factory implements Factory<TorClientImpl> {
    private final Provider<OnionProxyManagerFactory> onionProxyManagerFactoryProvider;

    private final Provider<ConnectivityMonitor> networkStateProvider;

    private final Provider<TorProcessUtils> torProcessUtilsProvider;

    private final Provider<ProcessRunner> processRunnerProvider;

    public TorClientImpl_Factory(Provider<OnionProxyManagerFactory> onionProxyManagerFactoryProvider, Provider<ConnectivityMonitor> networkStateProvider, Provider<TorProcessUtils> torProcessUtilsProvider, Provider<ProcessRunner> processRunnerProvider) {
        this.onionProxyManagerFactoryProvider = onionProxyManagerFactoryProvider;
        this.networkStateProvider = networkStateProvider;
        this.torProcessUtilsProvider = torProcessUtilsProvider;
        this.processRunnerProvider = processRunnerProvider;
    }

    @Override
    public TorClientImpl get() {
        // Delegates to the static builder, so the instance path and the static path share one
        // construction.
        return provideInstance(onionProxyManagerFactoryProvider, networkStateProvider, torProcessUtilsProvider, processRunnerProvider);
    }

    public static TorClientImpl provideInstance(Provider<OnionProxyManagerFactory> onionProxyManagerFactoryProvider, Provider<ConnectivityMonitor> networkStateProvider, Provider<TorProcessUtils> torProcessUtilsProvider, Provider<ProcessRunner> processRunnerProvider) {
        // Providers are queried in constructor order; whether each get returns a shared or a new
        // dependency depends on how that provider is scoped.
        return new TorClientImpl(onionProxyManagerFactoryProvider.get(), networkStateProvider.get(), torProcessUtilsProvider.get(), processRunnerProvider.get());
    }

    public static TorClientImpl_Factory create(Provider<OnionProxyManagerFactory> onionProxyManagerFactoryProvider, Provider<ConnectivityMonitor> networkStateProvider, Provider<TorProcessUtils> torProcessUtilsProvider, Provider<ProcessRunner> processRunnerProvider) {
        // Only stores the providers; nothing is resolved until get is called.
        return new TorClientImpl_Factory(onionProxyManagerFactoryProvider, networkStateProvider, torProcessUtilsProvider, processRunnerProvider);
    }

    public static TorClientImpl newTorClientImpl(OnionProxyManagerFactory onionProxyManagerFactory, ConnectivityMonitor networkStateProvider, TorProcessUtils torProcessUtils, ProcessRunner processRunner) {
        // Bypasses the providers; the caller supplies all four dependencies directly.
        return new TorClientImpl(onionProxyManagerFactory, networkStateProvider, torProcessUtils, processRunner);
    }
}
