package com.evnevik.domain.messaging.attachment.transfer;

/**
 * Each get() builds a new AutoDownloadPolicy; nothing is cached in this class.
 */
public final class AutoDownloadPolicyFactory implements a.a.c_2<AutoDownloadPolicy> {
    private final javax.a.a_2<com.evnevik.domain.connectivity.ConnectivityMonitor> networkMonitorProvider;
    private final javax.a.a_2<com.evnevik.domain.messaging.attachment.transfer.TransferStateStore> transferStoreProvider;
    private final javax.a.a_2<com.evnevik.domain.messaging.attachment.MediaTypeChecker> mediaTypeCheckerProvider;

    @Override
    public AutoDownloadPolicy get() {
        // newInstance calls get() on all three arguments on every call, in the order monitor,
        // store, checker.
        return newInstance(this.networkMonitorProvider, this.transferStoreProvider, this.mediaTypeCheckerProvider);
    }

    public static AutoDownloadPolicy newInstance(
            javax.a.a_2<com.evnevik.domain.connectivity.ConnectivityMonitor> networkMonitorProvider,
            javax.a.a_2<com.evnevik.domain.messaging.attachment.transfer.TransferStateStore> transferStoreProvider,
            javax.a.a_2<com.evnevik.domain.messaging.attachment.MediaTypeChecker> mediaTypeCheckerProvider
    ) {
        return new AutoDownloadPolicy(networkMonitorProvider.get(),
                transferStoreProvider.get(),
                mediaTypeCheckerProvider.get());
    }

    /**
     * create and the constructor only store the three arguments; none of their get() methods runs
     * until get() is called on the factory.
     */
    public static AutoDownloadPolicyFactory create(
            javax.a.a_2<com.evnevik.domain.connectivity.ConnectivityMonitor> networkMonitorProvider,
            javax.a.a_2<com.evnevik.domain.messaging.attachment.transfer.TransferStateStore> transferStoreProvider,
            javax.a.a_2<com.evnevik.domain.messaging.attachment.MediaTypeChecker> mediaTypeCheckerProvider
    ) {
        return new AutoDownloadPolicyFactory(networkMonitorProvider,
                transferStoreProvider,
                mediaTypeCheckerProvider);
    }

    public AutoDownloadPolicyFactory(
            javax.a.a_2<com.evnevik.domain.connectivity.ConnectivityMonitor> networkMonitorProvider,
            javax.a.a_2<com.evnevik.domain.messaging.attachment.transfer.TransferStateStore> transferStoreProvider,
            javax.a.a_2<com.evnevik.domain.messaging.attachment.MediaTypeChecker> mediaTypeCheckerProvider
    ) {
        this.networkMonitorProvider = networkMonitorProvider;
        this.transferStoreProvider = transferStoreProvider;
        this.mediaTypeCheckerProvider = mediaTypeCheckerProvider;
    }
}
