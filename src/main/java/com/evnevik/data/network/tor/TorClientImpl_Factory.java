package com.evnevik.data.network.tor;

import a.a.c_2;

import com.evnevik.data.network.tor.utils.ProcessRunner;
import com.evnevik.data.network.tor.utils.TorProcessUtils;
import com.evnevik.domain.connectivity.ConnectivityMonitor;

import javax.a.a_2;

/**
 * Builds TorClientImpl from four providers; every get call goes through provideInstance and
 * constructs a new client.
 */
public final class TorClientImpl_Factory implements c_2<TorClientImpl> {
    private final a_2<OnionProxyManagerFactory> onionProxyManagerFactoryProvider;

    private final a_2<ConnectivityMonitor> networkStateProvider;

    private final a_2<TorProcessUtils> torProcessUtilsProvider;

    private final a_2<ProcessRunner> processRunnerProvider;

    public TorClientImpl_Factory(a_2<OnionProxyManagerFactory> onionProxyManagerFactoryProvider, a_2<ConnectivityMonitor> networkStateProvider, a_2<TorProcessUtils> torProcessUtilsProvider, a_2<ProcessRunner> processRunnerProvider) {
        this.onionProxyManagerFactoryProvider = onionProxyManagerFactoryProvider;
        this.networkStateProvider = networkStateProvider;
        this.torProcessUtilsProvider = torProcessUtilsProvider;
        this.processRunnerProvider = processRunnerProvider;
    }

    @Override
    public TorClientImpl get() {
        // Each call makes a separate client with its own manager, lock and connected stream, so
        // two instances share no Tor state.
        return provideInstance(onionProxyManagerFactoryProvider, networkStateProvider, torProcessUtilsProvider, processRunnerProvider);
    }

    /**
     * Takes one value from each provider per call, passed in constructor order.
     */
    public static TorClientImpl provideInstance(a_2<OnionProxyManagerFactory> onionProxyManagerFactoryProvider, a_2<ConnectivityMonitor> networkStateProvider, a_2<TorProcessUtils> torProcessUtilsProvider, a_2<ProcessRunner> processRunnerProvider) {
        return new TorClientImpl(onionProxyManagerFactoryProvider.get(), networkStateProvider.get(), torProcessUtilsProvider.get(), processRunnerProvider.get());
    }

    /**
     * Only stores the providers; nothing is constructed until get is called.
     */
    public static TorClientImpl_Factory create(a_2<OnionProxyManagerFactory> onionProxyManagerFactoryProvider, a_2<ConnectivityMonitor> networkStateProvider, a_2<TorProcessUtils> torProcessUtilsProvider, a_2<ProcessRunner> processRunnerProvider) {
        return new TorClientImpl_Factory(onionProxyManagerFactoryProvider, networkStateProvider, torProcessUtilsProvider, processRunnerProvider);
    }

    /**
     * Constructs directly from ready values, without going through any provider.
     */
    public static TorClientImpl newTorClientImpl(OnionProxyManagerFactory onionProxyManagerFactory, ConnectivityMonitor networkStateProvider, TorProcessUtils torProcessUtils, ProcessRunner processRunner) {
        return new TorClientImpl(onionProxyManagerFactory, networkStateProvider, torProcessUtils, processRunner);
    }
}
