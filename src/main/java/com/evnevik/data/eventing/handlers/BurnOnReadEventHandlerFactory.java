/*
 * Dagger Factory that builds BurnOnReadEventHandler from seven providers. The static create wraps
 * the providers in a factory, and newInstance resolves each provider and calls the handler
 * constructor; get and createHandler both go through it. Every get call builds a fresh handler
 * with freshly resolved provider values, so two callers that each call get receive different
 * handlers with separate burn-on-read event streams.
 */
package com.evnevik.data.eventing.handlers;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.message.factory.MessageFactory;
import com.evnevik.domain.conversation.observer.IncomingMessageProcessor;
import com.evnevik.domain.message.serialization.MessageContentMapper;
import com.evnevik.domain.common.ProfileNameFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BurnOnReadEventHandlerFactory implements Factory<BurnOnReadEventHandler> {
    /**
     * Fields are declared in a different order than the constructor takes them; only the order
     * passed to newInstance and the handler constructor has to match.
     */
    private final Provider<IncomingMessageProcessor> consumerProvider;
    private final Provider<MessageContentMapper> technicalMessageFactoryProvider;
    private final Provider<ProfileNameFormatter> technicalMessageProvider;
    private final Provider<ConversationStore> eventRepositoryProvider;
    private final Provider<ConversationRepository> conversationRepositoryProvider;
    private final Provider<MessageFactory> plainChatMessageFactoryProvider;
    private final Provider<MessageRepository> chatMessageRepositoryProvider;

    @Override
    public BurnOnReadEventHandler get() {
        return createHandler();
    }

    /**
     * All seven provider types differ, so passing them in the wrong order to this constructor
     * fails to compile.
     */
    public BurnOnReadEventHandlerFactory(Provider<IncomingMessageProcessor> consumerProvider, Provider<MessageRepository> chatMessageRepositoryProvider, Provider<MessageFactory> plainChatMessageFactoryProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<MessageContentMapper> technicalMessageFactoryProvider, Provider<ProfileNameFormatter> technicalMessageProvider, Provider<ConversationStore> eventRepositoryProvider) {
        this.consumerProvider = consumerProvider;
        this.chatMessageRepositoryProvider = chatMessageRepositoryProvider;
        this.plainChatMessageFactoryProvider = plainChatMessageFactoryProvider;
        this.conversationRepositoryProvider = conversationRepositoryProvider;
        this.technicalMessageFactoryProvider = technicalMessageFactoryProvider;
        this.technicalMessageProvider = technicalMessageProvider;
        this.eventRepositoryProvider = eventRepositoryProvider;
    }

    public BurnOnReadEventHandler createHandler() {
        // Passes the stored providers in the order newInstance expects: consumer, message
        // repository, message factory, conversation repository, content mapper, name formatter,
        // store.
        return newInstance(this.consumerProvider, this.chatMessageRepositoryProvider, this.plainChatMessageFactoryProvider, this.conversationRepositoryProvider, this.technicalMessageFactoryProvider, this.technicalMessageProvider, this.eventRepositoryProvider);
    }

    public static BurnOnReadEventHandler newInstance(Provider<IncomingMessageProcessor> consumerProvider, Provider<MessageRepository> chatMessageRepositoryProvider, Provider<MessageFactory> plainChatMessageFactoryProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<MessageContentMapper> technicalMessageFactoryProvider, Provider<ProfileNameFormatter> technicalMessageProvider, Provider<ConversationStore> eventRepositoryProvider) {
        // Each Provider.get is called once per handler built, in argument order, and the results
        // go straight into the constructor, which then passes the factory before the repository to
        // its superclass.
        return new BurnOnReadEventHandler(consumerProvider.get(), chatMessageRepositoryProvider.get(), plainChatMessageFactoryProvider.get(), conversationRepositoryProvider.get(), technicalMessageFactoryProvider.get(), technicalMessageProvider.get(), eventRepositoryProvider.get());
    }

    public static BurnOnReadEventHandlerFactory create(Provider<IncomingMessageProcessor> consumerProvider, Provider<MessageRepository> chatMessageRepositoryProvider, Provider<MessageFactory> plainChatMessageFactoryProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<MessageContentMapper> technicalMessageFactoryProvider, Provider<ProfileNameFormatter> technicalMessageProvider, Provider<ConversationStore> eventRepositoryProvider) {
        // Only stores the providers; nothing is resolved until get is called.
        return new BurnOnReadEventHandlerFactory(consumerProvider, chatMessageRepositoryProvider, plainChatMessageFactoryProvider, conversationRepositoryProvider, technicalMessageFactoryProvider, technicalMessageProvider, eventRepositoryProvider);
    }
}
