/*
 * Dagger factory that builds a MessageViewModelMapper from five providers. create only stores the
 * providers. Each get() passes them to newInstance, which calls every provider once and constructs
 * a new mapper, so each get() yields a separate mapper instance.
 */
package com.evnevik.mvp.chat.view.bubble;

import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;
import com.evnevik.domain.stickers.StickerPathProvider;
import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.util.android.ResourceProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MessageViewModelMapperFactory implements Factory<MessageViewModelMapper> {
    private final Provider<MediaTypeChecker> attachmentCheckerProvider;

    /**
     * Supplies the StickerPathProvider, which becomes the mapper's second constructor argument.
     */
    private final Provider<StickerPathProvider> messageFormatterProvider;

    private final Provider<ResourceProvider> resourcesProvider;

    private final Provider<Serializer> jsonParserProvider;

    /**
     * Supplies the UpdateClock that the mapper uses to compute burn-on-read expiration times.
     */
    private final Provider<UpdateClock> featureTogglesProvider;

    public MessageViewModelMapperFactory(Provider<MediaTypeChecker> attachmentCheckerProvider, Provider<StickerPathProvider> messageFormatterProvider, Provider<ResourceProvider> resourcesProvider, Provider<Serializer> jsonParserProvider, Provider<UpdateClock> featureTogglesProvider) {
        this.attachmentCheckerProvider = attachmentCheckerProvider;
        this.messageFormatterProvider = messageFormatterProvider;
        this.resourcesProvider = resourcesProvider;
        this.jsonParserProvider = jsonParserProvider;
        this.featureTogglesProvider = featureTogglesProvider;
    }

    @Override
    public MessageViewModelMapper get() {
        return newInstance(attachmentCheckerProvider, messageFormatterProvider, resourcesProvider, jsonParserProvider, featureTogglesProvider);
    }

    public static MessageViewModelMapper newInstance(
            Provider<MediaTypeChecker> attachmentCheckerProvider,
            Provider<StickerPathProvider> messageFormatterProvider,
            Provider<ResourceProvider> resourcesProvider,
            Provider<Serializer> jsonParserProvider,
            Provider<UpdateClock> featureTogglesProvider) {
        // Arguments must follow the mapper constructor's order: checker, sticker paths, resources,
        // serializer, clock.
        return new MessageViewModelMapper(attachmentCheckerProvider.get(), messageFormatterProvider.get(),
                resourcesProvider.get(), jsonParserProvider.get(), featureTogglesProvider.get());
    }

    /**
     * Stores the providers without calling them; nothing is resolved until get() is called.
     */
    public static MessageViewModelMapperFactory create(Provider<MediaTypeChecker> attachmentCheckerProvider,
                                                       Provider<StickerPathProvider> messageFormatterProvider,
                                                       Provider<ResourceProvider> resourcesProvider,
                                                       Provider<Serializer> jsonParserProvider,
                                                       Provider<UpdateClock> featureTogglesProvider) {
        return new MessageViewModelMapperFactory(attachmentCheckerProvider, messageFormatterProvider, resourcesProvider, jsonParserProvider, featureTogglesProvider);
    }
}
