package com.evnevik.domain.message.factory;

import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.conversations.ConversationRepository;
import com.evnevik.domain.messaging.AttachmentDownloader;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.message.upload.MessageUploadRepository;
import com.evnevik.domain.message.upload.UriMediaRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

/**
 * Builds a MessageSender from nine providers. Each get or create returns a new instance with its
 * own queue, flush subscription and update stream.
 */
public final class MessageSenderFactory implements a.a.c_2<MessageSender> {

  /**
   * Names here differ from MessageSender's parameters: sessionManagerProvider supplies the
   * SchedulerProvider and keyStoreProvider the ConversationRepository.
   */
  private final javax.a.a_2<SchedulerProvider> sessionManagerProvider;
  private final javax.a.a_2<ConversationRepository> keyStoreProvider;
  private final javax.a.a_2<MessageRepository> repositoryProvider;
  private final javax.a.a_2<UpdateClock> clockProvider;
  private final javax.a.a_2<MessageUploadRepository> attachmentStoreProvider;
  private final javax.a.a_2<RetryPolicy> retryPolicyProvider;
  private final javax.a.a_2<UriMediaRepository> mediaEncryptorProvider;
  private final javax.a.a_2<MessageFactory> messageFactoryProvider;
  private final javax.a.a_2<AttachmentDownloader> keyFetcherProvider;

  public MessageSenderFactory(javax.a.a_2<SchedulerProvider> sessionManagerProvider,
      javax.a.a_2<ConversationRepository> keyStoreProvider,
      javax.a.a_2<MessageRepository> repositoryProvider,
      javax.a.a_2<UpdateClock> clockProvider,
      javax.a.a_2<MessageUploadRepository> attachmentStoreProvider,
      javax.a.a_2<RetryPolicy> retryPolicyProvider,
      javax.a.a_2<UriMediaRepository> mediaEncryptorProvider,
      javax.a.a_2<MessageFactory> messageFactoryProvider,
      javax.a.a_2<AttachmentDownloader> keyFetcherProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.keyStoreProvider = keyStoreProvider;
    this.repositoryProvider = repositoryProvider;
    this.clockProvider = clockProvider;
    this.attachmentStoreProvider = attachmentStoreProvider;
    this.retryPolicyProvider = retryPolicyProvider;
    this.mediaEncryptorProvider = mediaEncryptorProvider;
    this.messageFactoryProvider = messageFactoryProvider;
    this.keyFetcherProvider = keyFetcherProvider;
  }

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
        keyFetcherProvider);
  }

  /**
   * Each provider's get is called once per instance. The argument order must match MessageSender's
   * constructor.
   */
  public static MessageSender createInstance(javax.a.a_2<SchedulerProvider> sessionManagerProvider,
      javax.a.a_2<ConversationRepository> keyStoreProvider,
      javax.a.a_2<MessageRepository> repositoryProvider,
      javax.a.a_2<UpdateClock> clockProvider,
      javax.a.a_2<MessageUploadRepository> attachmentStoreProvider,
      javax.a.a_2<RetryPolicy> retryPolicyProvider,
      javax.a.a_2<UriMediaRepository> mediaEncryptorProvider,
      javax.a.a_2<MessageFactory> messageFactoryProvider,
      javax.a.a_2<AttachmentDownloader> keyFetcherProvider) {
    return new MessageSender(
        sessionManagerProvider.get(),
        keyStoreProvider.get(),
        repositoryProvider.get(),
        clockProvider.get(),
        attachmentStoreProvider.get(),
        retryPolicyProvider.get(),
        mediaEncryptorProvider.get(),
        messageFactoryProvider.get(),
        keyFetcherProvider.get());
  }

  /**
   * Only stores the providers; none is read until get or create is called.
   */
  public static MessageSenderFactory newFactory(
      javax.a.a_2<SchedulerProvider> sessionManagerProvider,
      javax.a.a_2<ConversationRepository> keyStoreProvider,
      javax.a.a_2<MessageRepository> repositoryProvider,
      javax.a.a_2<UpdateClock> clockProvider,
      javax.a.a_2<MessageUploadRepository> attachmentStoreProvider,
      javax.a.a_2<RetryPolicy> retryPolicyProvider,
      javax.a.a_2<UriMediaRepository> mediaEncryptorProvider,
      javax.a.a_2<MessageFactory> messageFactoryProvider,
      javax.a.a_2<AttachmentDownloader> keyFetcherProvider) {
    return new MessageSenderFactory(sessionManagerProvider, keyStoreProvider, repositoryProvider,
        clockProvider, attachmentStoreProvider, retryPolicyProvider, mediaEncryptorProvider,
        messageFactoryProvider, keyFetcherProvider);
  }
}
