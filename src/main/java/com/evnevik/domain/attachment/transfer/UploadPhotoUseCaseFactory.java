/*
 * Dagger Factory that builds a new UploadPhotoUseCase from five providers on each get or
 * createUseCase call. The providers stay unresolved until newInstance queries them, so each build
 * gets whatever instances the providers hand out at that moment. create wraps the providers in a
 * factory, and newInstance can also build a use case directly from them.
 */
package com.evnevik.domain.attachment.transfer;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.message.factory.MessageFactory;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.messaging.attachment.metadata.MediaMetadataReader;
import com.evnevik.domain.scheduling.SchedulerProvider;

public final class UploadPhotoUseCaseFactory implements Factory<UploadPhotoUseCase> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  private final Provider<MessageSender> messageSenderProvider;

  private final Provider<MediaMetadataReader> metadataReaderProvider;

  private final Provider<MessageFactory> messageFactoryProvider;

  @Override
  public UploadPhotoUseCase get() {
    return createUseCase();
  }

  public UploadPhotoUseCaseFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<MessageSender> messageSenderProvider,
      Provider<MediaMetadataReader> metadataReaderProvider,
      Provider<MessageFactory> messageFactoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.messageSenderProvider = messageSenderProvider;
    this.metadataReaderProvider = metadataReaderProvider;
    this.messageFactoryProvider = messageFactoryProvider;
  }

  public UploadPhotoUseCase createUseCase() {
    // Hands over providers in newInstance's order: scheduler, repository, sender, metadata reader,
    // message factory.
    return newInstance(schedulerProvider, conversationRepositoryProvider, messageSenderProvider,
        metadataReaderProvider, messageFactoryProvider);
  }

  public static UploadPhotoUseCase newInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<MessageSender> messageSenderProvider,
      Provider<MediaMetadataReader> metadataReaderProvider,
      Provider<MessageFactory> messageFactoryProvider) {
    // Argument order follows the UploadPhotoUseCase constructor: scheduler first, then repository,
    // sender, metadata reader and message factory.
    return
        new UploadPhotoUseCase(
            schedulerProvider.get(),
            conversationRepositoryProvider.get(),
            messageSenderProvider.get(),
            metadataReaderProvider.get(),
            messageFactoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get or createUseCase is called.
   */
  public static UploadPhotoUseCaseFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<MessageSender> messageSenderProvider,
      Provider<MediaMetadataReader> metadataReaderProvider,
      Provider<MessageFactory> messageFactoryProvider) {
    return new UploadPhotoUseCaseFactory(schedulerProvider, conversationRepositoryProvider,
        messageSenderProvider, metadataReaderProvider, messageFactoryProvider);
  }
}
