package com.evnevik.domain.attachment.transfer;

import a.a.c_2;
import javax.a.a_2;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.message.factory.MessageFactory;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.messaging.attachment.metadata.MediaMetadataReader;
import com.evnevik.domain.scheduling.SchedulerProvider;

/**
 * Builds a new UploadDocumentUseCase on every get(); nothing is cached.
 */
public final class UploadDocumentUseCaseFactory implements c_2<UploadDocumentUseCase> {
  private final a_2<SchedulerProvider> schedulerProvider;

  private final a_2<ConversationRepository> conversationRepositoryProvider;

  private final a_2<MessageSender> messageSenderProvider;

  private final a_2<MediaMetadataReader> metadataReaderProvider;

  private final a_2<MessageFactory> uploaderProvider;

  @Override
  public UploadDocumentUseCase get() {
    return createUseCase();
  }

  public UploadDocumentUseCaseFactory(
      a_2<SchedulerProvider> schedulerProvider,
      a_2<ConversationRepository> conversationRepositoryProvider,
      a_2<MessageSender> messageSenderProvider,
      a_2<MediaMetadataReader> metadataReaderProvider,
      a_2<MessageFactory> uploaderProvider) {
    this.schedulerProvider = schedulerProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.messageSenderProvider = messageSenderProvider;
    this.metadataReaderProvider = metadataReaderProvider;
    this.uploaderProvider = uploaderProvider;
  }

  public UploadDocumentUseCase createUseCase() {
    return newInstance(schedulerProvider, conversationRepositoryProvider, messageSenderProvider,
        metadataReaderProvider, uploaderProvider);
  }

  /**
   * Dependencies are fetched from their holders at build time, left to right. The order is
   * scheduler, conversation repository, sender, metadata reader, message factory, as the
   * constructor expects.
   */
  public static UploadDocumentUseCase newInstance(
      a_2<SchedulerProvider> schedulerProvider,
      a_2<ConversationRepository> conversationRepositoryProvider,
      a_2<MessageSender> messageSenderProvider,
      a_2<MediaMetadataReader> metadataReaderProvider,
      a_2<MessageFactory> uploaderProvider) {
    return
        new UploadDocumentUseCase(
            schedulerProvider.get(),
            conversationRepositoryProvider.get(),
            messageSenderProvider.get(),
            metadataReaderProvider.get(),
            uploaderProvider.get());
  }

  /**
   * Static entry point, the same as calling the constructor.
   */
  public static UploadDocumentUseCaseFactory create(
      a_2<SchedulerProvider> schedulerProvider,
      a_2<ConversationRepository> conversationRepositoryProvider,
      a_2<MessageSender> messageSenderProvider,
      a_2<MediaMetadataReader> metadataReaderProvider,
      a_2<MessageFactory> uploaderProvider) {
    return new UploadDocumentUseCaseFactory(schedulerProvider, conversationRepositoryProvider,
        messageSenderProvider, metadataReaderProvider, uploaderProvider);
  }
}
