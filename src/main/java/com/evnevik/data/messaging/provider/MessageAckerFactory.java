/*
 * Dagger factory that supplies an AttachmentDownloader, which MessagingModule.createMessageAcker
 * builds as a MessageAckRepository from a MessageSession, a Labeled value and the
 * BatchMessageAckApi. The provider-based provide fetches each dependency from its provider in that
 * order and passes all three to the module. create only stores the module and the providers. The
 * module's result is checked to be non-null before it is returned.
 */
package com.evnevik.data.messaging.provider;

import com.evnevik.data.messaging.MessageSession;
import com.evnevik.data.messaging.ack.BatchMessageAckApi;
import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.messaging.AttachmentDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MessageAckerFactory implements Factory<AttachmentDownloader> {
  private final MessagingModule module;

  private final Provider<MessageSession> repositoryProvider;

  private final Provider<Labeled> metadataProvider;

  private final Provider<BatchMessageAckApi> apiProvider;

  public MessageAckerFactory(MessagingModule module,
      Provider<MessageSession> repositoryProvider, Provider<Labeled> metadataProvider,
      Provider<BatchMessageAckApi> apiProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.metadataProvider = metadataProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public AttachmentDownloader get() {
    return provide(module, repositoryProvider, metadataProvider, apiProvider);
  }

  public static AttachmentDownloader provide(MessagingModule module,
      Provider<MessageSession> repositoryProvider, Provider<Labeled> metadataProvider,
      Provider<BatchMessageAckApi> apiProvider) {
    // Fetching happens on every get() call, so this factory caches nothing; any sharing comes from
    // how the providers themselves are scoped.
    return provide(module, repositoryProvider.get(), metadataProvider.get(), apiProvider.get());
  }

  public static MessageAckerFactory create(MessagingModule module,
      Provider<MessageSession> repositoryProvider, Provider<Labeled> metadataProvider,
      Provider<BatchMessageAckApi> apiProvider) {
    return new MessageAckerFactory(module, repositoryProvider, metadataProvider, apiProvider);
  }

  public static AttachmentDownloader provide(MessagingModule module,
      MessageSession repository, Labeled metadata, BatchMessageAckApi api) {
    return Preconditions.checkNotNull(module.createMessageAcker(repository, metadata, api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
