/*
 * Dagger Factory that builds ProfileEventHandler from six providers. create wraps them, and get
 * and createHandler both go through newInstance, which resolves every provider and calls the
 * constructor. Nothing is cached, so each get returns a new handler with its own profile stream.
 */
package com.evnevik.data.eventing.handlers;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.message.factory.MessageFactory;
import com.evnevik.domain.conversation.observer.IncomingMessageProcessor;
import com.evnevik.domain.message.serialization.MessageContentMapper;
import com.evnevik.domain.common.ProfileNameFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileEventHandlerFactory implements Factory<ProfileEventHandler> {
    /**
     * Fields are declared in a different order than the constructor stores them; only the order
     * passed to newInstance and the handler constructor matters.
     */
    private final Provider<IncomingMessageProcessor> consumerProvider;
    private final Provider<MessageContentMapper> technicalMessageFactoryProvider;
    private final Provider<ProfileNameFormatter> technicalMessageProvider;
    private final Provider<ConversationRepository> conversationRepositoryProvider;
    private final Provider<MessageFactory> plainChatMessageFactoryProvider;
    private final Provider<MessageRepository> chatMessageRepositoryProvider;

    @Override
    public ProfileEventHandler get() {
        // Delegates so that injection through get and direct createHandler calls build handlers
        // the same way.
        return createHandler();
    }

    /**
     * All six provider types differ, so passing them in the wrong order fails to compile.
     */
    public ProfileEventHandlerFactory(Provider<IncomingMessageProcessor> consumerProvider, Provider<MessageRepository> chatMessageRepositoryProvider, Provider<MessageFactory> plainChatMessageFactoryProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<MessageContentMapper> technicalMessageFactoryProvider, Provider<ProfileNameFormatter> technicalMessageProvider) {
        this.consumerProvider = consumerProvider;
        this.chatMessageRepositoryProvider = chatMessageRepositoryProvider;
        this.plainChatMessageFactoryProvider = plainChatMessageFactoryProvider;
        this.conversationRepositoryProvider = conversationRepositoryProvider;
        this.technicalMessageFactoryProvider = technicalMessageFactoryProvider;
        this.technicalMessageProvider = technicalMessageProvider;
    }

    public ProfileEventHandler createHandler() {
        // Argument order is consumer, message repository, message factory, conversation
        // repository, content mapper, name formatter; unlike the burn-on-read factory, there is no
        // ConversationStore.
        return newInstance(this.consumerProvider, this.chatMessageRepositoryProvider, this.plainChatMessageFactoryProvider, this.conversationRepositoryProvider, this.technicalMessageFactoryProvider, this.technicalMessageProvider);
    }

    public static ProfileEventHandler newInstance(Provider<IncomingMessageProcessor> consumerProvider, Provider<MessageRepository> chatMessageRepositoryProvider, Provider<MessageFactory> plainChatMessageFactoryProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<MessageContentMapper> technicalMessageFactoryProvider, Provider<ProfileNameFormatter> technicalMessageProvider) {
        // Each provider is resolved once per handler, in argument order, and the results go
        // straight into the constructor.
        return new ProfileEventHandler(consumerProvider.get(), chatMessageRepositoryProvider.get(), plainChatMessageFactoryProvider.get(), conversationRepositoryProvider.get(), technicalMessageFactoryProvider.get(), technicalMessageProvider.get());
    }

    public static ProfileEventHandlerFactory create(Provider<IncomingMessageProcessor> consumerProvider, Provider<MessageRepository> chatMessageRepositoryProvider, Provider<MessageFactory> plainChatMessageFactoryProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<MessageContentMapper> technicalMessageFactoryProvider, Provider<ProfileNameFormatter> technicalMessageProvider) {
        // Only stores the providers; none is resolved until get is called.
        return new ProfileEventHandlerFactory(consumerProvider, chatMessageRepositoryProvider, plainChatMessageFactoryProvider, conversationRepositoryProvider, technicalMessageFactoryProvider, technicalMessageProvider);
    }
}
