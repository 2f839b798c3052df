package com.evnevik.domain.attachment.transfer;

import a.a.c_2;
import javax.a.a_2;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.message.factory.MessageFactory;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.messaging.attachment.metadata.MediaMetadataReader;
import com.evnevik.domain.scheduling.SchedulerProvider;

/**
 * Builds a new UploadPhotoUseCase on every get(); nothing is cached.
 */
public final class UploadPhotoUseCaseFactory implements c_2<UploadPhotoUseCase> {
  private final a_2<SchedulerProvider> schedulerProvider;

  private final a_2<ConversationRepository> conversationRepositoryProvider;

  private final a_2<MessageSender> messageSenderProvider;

  private final a_2<MediaMetadataReader> metadataReaderProvider;

  private final a_2<MessageFactory> uploaderProvider;

  @Override
  public UploadPhotoUseCase get() {
    return createUseCase();
  }

  public UploadPhotoUseCaseFactory(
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

  public UploadPhotoUseCase createUseCase() {
    return newInstance(schedulerProvider, conversationRepositoryProvider, messageSenderProvider,
        metadataReaderProvider, uploaderProvider);
  }

  public static UploadPhotoUseCase newInstance(
      a_2<SchedulerProvider> schedulerProvider,
      a_2<ConversationRepository> conversationRepositoryProvider,
      a_2<MessageSender> messageSenderProvider,
      a_2<MediaMetadataReader> metadataReaderProvider,
      a_2<MessageFactory> uploaderProvider) {
    // Dependencies are fetched from their holders at build time, left to right. The order is
    // scheduler, conversation repository, sender, metadata reader, message factory, as the
    // constructor expects.
    return
        new UploadPhotoUseCase(
            schedulerProvider.get(),
            conversationRepositoryProvider.get(),
            messageSenderProvider.get(),
            metadataReaderProvider.get(),
            uploaderProvider.get());
  }

  /**
   * Static entry point, the same as calling the constructor.
   */
  public static UploadPhotoUseCaseFactory create(
      a_2<SchedulerProvider> schedulerProvider,
      a_2<ConversationRepository> conversationRepositoryProvider,
      a_2<MessageSender> messageSenderProvider,
      a_2<MediaMetadataReader> metadataReaderProvider,
      a_2<MessageFactory> uploaderProvider) {
    return new UploadPhotoUseCaseFactory(schedulerProvider, conversationRepositoryProvider,
        messageSenderProvider, metadataReaderProvider, uploaderProvider);
  }
}
