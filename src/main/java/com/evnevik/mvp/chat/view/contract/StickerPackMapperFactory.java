/*
 * Dagger factory that builds a StickerPackMapper from an injected StickerPathProvider. Every get
 * call goes through createMapper and newInstance, which asks the provider again and returns a new
 * mapper, so nothing is cached here.
 */
package com.evnevik.mvp.chat.view.contract;

import com.evnevik.domain.stickers.StickerPathProvider;

public final class StickerPackMapperFactory implements dagger.internal.Factory<StickerPackMapper> {
    private final javax.inject.Provider<StickerPathProvider> pathProviderProvider;

    public StickerPackMapperFactory(javax.inject.Provider<StickerPathProvider> pathProviderProvider) {
        this.pathProviderProvider = pathProviderProvider;
    }

    public StickerPackMapper createMapper() {
        return newInstance(pathProviderProvider);
    }

    public static StickerPackMapper newInstance(javax.inject.Provider<StickerPathProvider> pathProviderProvider) {
        // provider.get() runs on every creation rather than once in the constructor.
        return new StickerPackMapper(pathProviderProvider.get());
    }

    public static StickerPackMapperFactory create(javax.inject.Provider<StickerPathProvider> pathProviderProvider) {
        return new StickerPackMapperFactory(pathProviderProvider);
    }

    @Override
    public StickerPackMapper get() {
        return createMapper();
    }
}
