/*
 * Builds IncomingMessageHandler instances for Dagger from four providers. get delegates to
 * createInstance, which calls each provider's get once and passes the results to the handler
 * constructor. Nothing is cached, so every get produces a new handler, and whether the
 * dependencies themselves are shared depends on the providers. create is a static shortcut for the
 * constructor.
 */
package com.evnevik.data.eventing.handlers;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.conversation.observer.IncomingMessageProcessor;
import com.evnevik.domain.message.serialization.MessageContentMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class IncomingMessageHandlerFactory implements Factory<IncomingMessageHandler> {
  /**
   * Providers are stored unresolved and are asked for values only inside createInstance.
   */
  private final Provider<MessageRepository> chatMessageRepositoryProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  private final Provider<IncomingMessageProcessor> incomingMessageConsumerProvider;

  private final Provider<MessageContentMapper> technicalMessageFactoryProvider;

  public IncomingMessageHandlerFactory(
      Provider<MessageRepository> chatMessageRepositoryProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<IncomingMessageProcessor> incomingMessageConsumerProvider,
      Provider<MessageContentMapper> technicalMessageFactoryProvider) {
    this.chatMessageRepositoryProvider = chatMessageRepositoryProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.incomingMessageConsumerProvider = incomingMessageConsumerProvider;
    this.technicalMessageFactoryProvider = technicalMessageFactoryProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    // Each call builds a fresh handler, so two get calls yield two distinct instances.
    return createInstance(chatMessageRepositoryProvider, conversationRepositoryProvider,
        incomingMessageConsumerProvider, technicalMessageFactoryProvider);
  }

  public static IncomingMessageHandlerFactory create(
      Provider<MessageRepository> chatMessageRepositoryProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<IncomingMessageProcessor> incomingMessageConsumerProvider,
      Provider<MessageContentMapper> technicalMessageFactoryProvider) {
    return new IncomingMessageHandlerFactory(chatMessageRepositoryProvider,
        conversationRepositoryProvider, incomingMessageConsumerProvider,
        technicalMessageFactoryProvider);
  }

  public static IncomingMessageHandler createInstance(
      Provider<MessageRepository> chatMessageRepositoryProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<IncomingMessageProcessor> incomingMessageConsumerProvider,
      Provider<MessageContentMapper> technicalMessageFactoryProvider) {
    // The argument order must match the IncomingMessageHandler constructor. All four parameter
    // types differ, so swapping two arguments would not compile.
    return new IncomingMessageHandler(chatMessageRepositoryProvider.get(),
        conversationRepositoryProvider.get(), incomingMessageConsumerProvider.get(),
        technicalMessageFactoryProvider.get());
  }
}
