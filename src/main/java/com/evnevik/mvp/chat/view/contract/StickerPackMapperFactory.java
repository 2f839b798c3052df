package com.evnevik.mvp.chat.view.contract;

import com.evnevik.domain.stickers.StickerPathProvider;

public final class StickerPackMapperFactory implements a.a.c_2<StickerPackMapper> {
    private final javax.a.a_2<StickerPathProvider> pathProviderProvider;

    public StickerPackMapperFactory(javax.a.a_2<StickerPathProvider> pathProviderProvider) {
        this.pathProviderProvider = pathProviderProvider;
    }

    /**
     * Each call makes a new StickerPackMapper, using a path provider fetched from
     * pathProviderProvider at that moment.
     */
    public StickerPackMapper createMapper() {
        return newInstance(pathProviderProvider);
    }

    public static StickerPackMapper newInstance(javax.a.a_2<StickerPathProvider> pathProviderProvider) {
        return new StickerPackMapper(pathProviderProvider.get());
    }

    public static StickerPackMapperFactory create(javax.a.a_2<StickerPathProvider> pathProviderProvider) {
        return new StickerPackMapperFactory(pathProviderProvider);
    }

    /**
     * Delegates to createMapper, so every get returns a new mapper rather than a shared one.
     */
    @Override
    public StickerPackMapper get() {
        return createMapper();
    }
}
