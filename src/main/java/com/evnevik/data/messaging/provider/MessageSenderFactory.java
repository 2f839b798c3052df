/*
 * Dagger factory that supplies the MessageRepository, which MessagingModule.createMessageSender
 * builds as a MessageRepositoryImpl. Six dependencies come from providers: the MessageSession,
 * Serializer, Labeled value, ProfileService, UpdateClock and MessagesApi. The module adds the
 * profile id from its own settings. get() resolves every provider on each call, passes the results
 * positionally to the module and returns its non-null result.
 */
package com.evnevik.data.messaging.provider;

import com.evnevik.data.messaging.MessageSession;
import com.evnevik.data.messaging.MessagesApi;
import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.data.user.ProfileService;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.messaging.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MessageSenderFactory implements Factory<MessageRepository> {
  private final MessagingModule module;

  private final Provider<MessageSession> repositoryProvider;

  private final Provider<Serializer> serializerProvider;

  private final Provider<Labeled> metadataProvider;

  private final Provider<ProfileService> contactManagerProvider;

  private final Provider<UpdateClock> clockProvider;

  private final Provider<MessagesApi> messagesApiProvider;

  /**
   * The providers are stored in the same order the provide overloads read them, and create passes
   * them through in that order too.
   */
  public MessageSenderFactory(MessagingModule module,
      Provider<MessageSession> repositoryProvider, Provider<Serializer> serializerProvider,
      Provider<Labeled> metadataProvider, Provider<ProfileService> contactManagerProvider,
      Provider<UpdateClock> clockProvider, Provider<MessagesApi> messagesApiProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.serializerProvider = serializerProvider;
    this.metadataProvider = metadataProvider;
    this.contactManagerProvider = contactManagerProvider;
    this.clockProvider = clockProvider;
    this.messagesApiProvider = messagesApiProvider;
  }

  @Override
  public MessageRepository get() {
    return provide(module, repositoryProvider, serializerProvider, metadataProvider, contactManagerProvider, clockProvider, messagesApiProvider);
  }

  public static MessageRepository provide(MessagingModule module,
      Provider<MessageSession> repositoryProvider, Provider<Serializer> serializerProvider,
      Provider<Labeled> metadataProvider, Provider<ProfileService> contactManagerProvider,
      Provider<UpdateClock> clockProvider, Provider<MessagesApi> messagesApiProvider) {
    // Each provider is resolved once per call, in the order listed, before the module runs; an
    // exception from any provider stops construction.
    return provide(module, repositoryProvider.get(), serializerProvider.get(), metadataProvider.get(), contactManagerProvider.get(), clockProvider.get(), messagesApiProvider.get());
  }

  public static MessageSenderFactory create(MessagingModule module,
      Provider<MessageSession> repositoryProvider, Provider<Serializer> serializerProvider,
      Provider<Labeled> metadataProvider, Provider<ProfileService> contactManagerProvider,
      Provider<UpdateClock> clockProvider, Provider<MessagesApi> messagesApiProvider) {
    return new MessageSenderFactory(module, repositoryProvider, serializerProvider, metadataProvider, contactManagerProvider, clockProvider, messagesApiProvider);
  }

  public static MessageRepository provide(MessagingModule module,
      MessageSession repository, Serializer serializer, Labeled metadata,
      ProfileService contactManager, UpdateClock clock, MessagesApi messagesApi) {
    // The module passes contactManager before serializer when building MessageRepositoryImpl, so
    // its argument order differs from this method's parameter list.
    return Preconditions.checkNotNull(module.createMessageSender(repository, serializer, metadata, contactManager, clock, messagesApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
