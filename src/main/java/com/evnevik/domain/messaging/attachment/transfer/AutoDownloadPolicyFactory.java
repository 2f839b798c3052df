/*
 * Dagger Factory that builds a fresh AutoDownloadPolicy on each get by resolving its three
 * Provider dependencies at that moment. create and the constructor only store the providers, so
 * nothing is resolved until get or newInstance runs; whether the resolved dependencies are shared
 * between policies depends on those providers.
 */
package com.evnevik.domain.messaging.attachment.transfer;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AutoDownloadPolicyFactory implements Factory<AutoDownloadPolicy> {
    private final Provider<com.evnevik.domain.connectivity.ConnectivityMonitor> networkMonitorProvider;
    private final Provider<com.evnevik.domain.messaging.attachment.transfer.TransferStateStore> transferStoreProvider;
    private final Provider<com.evnevik.domain.messaging.attachment.MediaTypeChecker> mediaTypeCheckerProvider;

    @Override
    public AutoDownloadPolicy get() {
        // Each call yields a new AutoDownloadPolicy, as newInstance always uses new.
        return newInstance(this.networkMonitorProvider, this.transferStoreProvider, this.mediaTypeCheckerProvider);
    }

    public static AutoDownloadPolicy newInstance(
            Provider<com.evnevik.domain.connectivity.ConnectivityMonitor> networkMonitorProvider,
            Provider<com.evnevik.domain.messaging.attachment.transfer.TransferStateStore> transferStoreProvider,
            Provider<com.evnevik.domain.messaging.attachment.MediaTypeChecker> mediaTypeCheckerProvider
    ) {
        // Provider results are passed in the constructor's parameter order: monitor, store, then
        // checker.
        return new AutoDownloadPolicy(networkMonitorProvider.get(),
                transferStoreProvider.get(),
                mediaTypeCheckerProvider.get());
    }

    /**
     * Static entry point that only wraps the providers; it calls none of them.
     */
    public static AutoDownloadPolicyFactory create(
            Provider<com.evnevik.domain.connectivity.ConnectivityMonitor> networkMonitorProvider,
            Provider<com.evnevik.domain.messaging.attachment.transfer.TransferStateStore> transferStoreProvider,
            Provider<com.evnevik.domain.messaging.attachment.MediaTypeChecker> mediaTypeCheckerProvider
    ) {
        return new AutoDownloadPolicyFactory(networkMonitorProvider,
                transferStoreProvider,
                mediaTypeCheckerProvider);
    }

    /**
     * Stores the providers without calling them, deferring all resolution to get.
     */
    public AutoDownloadPolicyFactory(
            Provider<com.evnevik.domain.connectivity.ConnectivityMonitor> networkMonitorProvider,
            Provider<com.evnevik.domain.messaging.attachment.transfer.TransferStateStore> transferStoreProvider,
            Provider<com.evnevik.domain.messaging.attachment.MediaTypeChecker> mediaTypeCheckerProvider
    ) {
        this.networkMonitorProvider = networkMonitorProvider;
        this.transferStoreProvider = transferStoreProvider;
        this.mediaTypeCheckerProvider = mediaTypeCheckerProvider;
    }
}
