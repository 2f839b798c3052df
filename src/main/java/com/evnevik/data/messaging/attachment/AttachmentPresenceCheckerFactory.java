/*
 * Dagger factory that keeps providers for the path resolver and the transfer store. On each get it
 * takes the current value from each provider and builds a new AttachmentPresenceChecker. create
 * wraps the providers in a factory, and newInstance does the build directly from them.
 */
package com.evnevik.data.messaging.attachment;

import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.transfer.TransferStateStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachmentPresenceCheckerFactory implements Factory<AttachmentPresenceChecker> {

    private final Provider<MediaPathResolver> pathProviderProvider;
    private final Provider<TransferStateStore> downloaderProvider;

    public AttachmentPresenceCheckerFactory(Provider<MediaPathResolver> pathProviderProvider, Provider<TransferStateStore> downloaderProvider) {
        this.pathProviderProvider = pathProviderProvider;
        this.downloaderProvider = downloaderProvider;
    }

    @Override
    public AttachmentPresenceChecker get() {
        return provide();
    }

    public AttachmentPresenceChecker provide() {
        return newInstance(pathProviderProvider, downloaderProvider);
    }

    public static AttachmentPresenceCheckerFactory create(Provider<MediaPathResolver> pathProviderProvider, Provider<TransferStateStore> downloaderProvider) {
        return new AttachmentPresenceCheckerFactory(pathProviderProvider, downloaderProvider);
    }

    public static AttachmentPresenceChecker newInstance(Provider<MediaPathResolver> pathProviderProvider, Provider<TransferStateStore> downloaderProvider) {
        // Providers are resolved only here, at build time, so the factory can be created before
        // its dependencies exist; a provider that returns null fails the checker's constructor
        // checks.
        return new AttachmentPresenceChecker(pathProviderProvider.get(), downloaderProvider.get());
    }
}
