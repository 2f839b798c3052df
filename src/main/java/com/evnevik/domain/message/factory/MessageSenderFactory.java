/*
 * Builds MessageSender instances for Dagger from nine providers. get, create and createInstance
 * all lead to one constructor call that resolves every provider at that moment, so each call
 * yields a new MessageSender with its own queue, subjects and flush subscription. newFactory and
 * the constructor only store the providers; nothing is resolved until a sender is built.
 */
package com.evnevik.domain.message.factory;

import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.conversations.ConversationRepository;
import com.evnevik.domain.messaging.AttachmentDownloader;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.message.upload.MessageUploadRepository;
import com.evnevik.domain.message.upload.UriMediaRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MessageSenderFactory implements Factory<MessageSender> {

  /**
   * Supplies the SchedulerProvider for MessageSender; keyStoreProvider below supplies its
   * ConversationRepository.
   */
  private final Provider<SchedulerProvider> sessionManagerProvider;
  private final Provider<ConversationRepository> keyStoreProvider;
  private final Provider<MessageRepository> repositoryProvider;
  private final Provider<UpdateClock> clockProvider;
  private final Provider<MessageUploadRepository> attachmentStoreProvider;
  private final Provider<RetryPolicy> retryPolicyProvider;
  private final Provider<UriMediaRepository> mediaEncryptorProvider;
  private final Provider<MessageFactory> messageFactoryProvider;
  private final Provider<AttachmentDownloader> ackSenderProvider;

  public MessageSenderFactory(Provider<SchedulerProvider> sessionManagerProvider,
      Provider<ConversationRepository> keyStoreProvider,
      Provider<MessageRepository> repositoryProvider,
      Provider<UpdateClock> clockProvider,
      Provider<MessageUploadRepository> attachmentStoreProvider,
      Provider<RetryPolicy> retryPolicyProvider,
      Provider<UriMediaRepository> mediaEncryptorProvider,
      Provider<MessageFactory> messageFactoryProvider,
      Provider<AttachmentDownloader> ackSenderProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.keyStoreProvider = keyStoreProvider;
    this.repositoryProvider = repositoryProvider;
    this.clockProvider = clockProvider;
    this.attachmentStoreProvider = attachmentStoreProvider;
    this.retryPolicyProvider = retryPolicyProvider;
    this.mediaEncryptorProvider = mediaEncryptorProvider;
    this.messageFactoryProvider = messageFactoryProvider;
    this.ackSenderProvider = ackSenderProvider;
  }

  /**
   * Each call builds a fresh sender; nothing here keeps the instance.
   */
  @Override public MessageSender get() {
    return create();
  }

  public MessageSender create() {
    return createInstance(sessionManagerProvider,
        keyStoreProvider,
        repositoryProvider,
        clockProvider,
        attachmentStoreProvider,
        retryPolicyProvider,
        mediaEncryptorProvider,
        messageFactoryProvider,
        ackSenderProvider);
  }

  /**
   * Usable without a factory instance. It calls get on each provider exactly once and passes the
   * results in MessageSender's constructor order.
   */
  public static MessageSender createInstance(Provider<SchedulerProvider> sessionManagerProvider,
      Provider<ConversationRepository> keyStoreProvider,
      Provider<MessageRepository> repositoryProvider,
      Provider<UpdateClock> clockProvider,
      Provider<MessageUploadRepository> attachmentStoreProvider,
      Provider<RetryPolicy> retryPolicyProvider,
      Provider<UriMediaRepository> mediaEncryptorProvider,
      Provider<MessageFactory> messageFactoryProvider,
      Provider<AttachmentDownloader> ackSenderProvider) {
    // The new sender subscribes to its own flush requests inside its constructor, so it listens
    // from the moment it is built.
    return new MessageSender(
        sessionManagerProvider.get(),
        keyStoreProvider.get(),
        repositoryProvider.get(),
        clockProvider.get(),
        attachmentStoreProvider.get(),
        retryPolicyProvider.get(),
        mediaEncryptorProvider.get(),
        messageFactoryProvider.get(),
        ackSenderProvider.get());
  }

  /**
   * Only stores the providers; none is resolved until get or create runs.
   */
  public static MessageSenderFactory newFactory(
      Provider<SchedulerProvider> sessionManagerProvider,
      Provider<ConversationRepository> keyStoreProvider,
      Provider<MessageRepository> repositoryProvider,
      Provider<UpdateClock> clockProvider,
      Provider<MessageUploadRepository> attachmentStoreProvider,
      Provider<RetryPolicy> retryPolicyProvider,
      Provider<UriMediaRepository> mediaEncryptorProvider,
      Provider<MessageFactory> messageFactoryProvider,
      Provider<AttachmentDownloader> ackSenderProvider) {
    return new MessageSenderFactory(sessionManagerProvider, keyStoreProvider, repositoryProvider,
        clockProvider, attachmentStoreProvider, retryPolicyProvider, mediaEncryptorProvider,
        messageFactoryProvider, ackSenderProvider);
  }
}
