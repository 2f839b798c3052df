/*
 * Builds EventRepositoryImpl instances for dependency injection. create only stores nine
 * providers, and each get call hands them to the static newInstance, which resolves every provider
 * and passes the results to the repository constructor in positional order. Nothing is cached
 * here, so each get yields a new repository and resolves each provider again.
 */
package com.evnevik.data.eventing;

import com.evnevik.data.messaging.session.SodiumKeyGenerator;
import com.evnevik.data.eventing.mapper.EventMapper;
import com.evnevik.data.messaging.MessageSession;
import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.data.user.ProfileService;
import com.evnevik.domain.conversations.ConversationRepository;
import com.evnevik.domain.label.Labeled;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so it can be used wherever a Provider<EventRepositoryImpl> is
 * expected.
 */
public final class EventRepositoryFactory implements Factory<EventRepositoryImpl> {
  private final Provider<Labeled> labeledProvider;

  private final Provider<EventingApi> eventingApiProvider;

  private final Provider<EventMapper> eventMapperProvider;

  private final Provider<MessageSession> messageSessionProvider;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<Serializer> serializerProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  private final Provider<SodiumKeyGenerator> keyGeneratorProvider;

  /**
   * Supplies the profile id that the repository compares against each incoming envelope's sender.
   * It is resolved once per repository and stored as a final String, so a later change of profile
   * needs a new instance.
   */
  private final Provider<String> currentProfileIdProvider;

  public EventRepositoryFactory(
      Provider<Labeled> labeledProvider,
      Provider<EventingApi> eventingApiProvider,
      Provider<EventMapper> eventMapperProvider,
      Provider<MessageSession> messageSessionProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<Serializer> serializerProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<SodiumKeyGenerator> keyGeneratorProvider,
      Provider<String> currentProfileIdProvider) {
    this.labeledProvider = labeledProvider;
    this.eventingApiProvider = eventingApiProvider;
    this.eventMapperProvider = eventMapperProvider;
    this.messageSessionProvider = messageSessionProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.serializerProvider = serializerProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.keyGeneratorProvider = keyGeneratorProvider;
    this.currentProfileIdProvider = currentProfileIdProvider;
  }

  @Override
  public EventRepositoryImpl get() {
    // Delegates to newInstance instead of resolving the providers here, so both construction paths
    // build the repository the same way.
    return newInstance(
        labeledProvider,
        eventingApiProvider,
        eventMapperProvider,
        messageSessionProvider,
        profileServiceProvider,
        serializerProvider,
        conversationRepositoryProvider,
        keyGeneratorProvider,
        currentProfileIdProvider);
  }

  /**
   * Only stores the providers and resolves none of them, so creating the factory is cheap and
   * dependencies are built only when get runs.
   */
  public static EventRepositoryFactory create(
      Provider<Labeled> labeledProvider,
      Provider<EventingApi> eventingApiProvider,
      Provider<EventMapper> eventMapperProvider,
      Provider<MessageSession> messageSessionProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<Serializer> serializerProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<SodiumKeyGenerator> keyGeneratorProvider,
      Provider<String> currentProfileIdProvider) {
    return new EventRepositoryFactory(
        labeledProvider,
        eventingApiProvider,
        eventMapperProvider,
        messageSessionProvider,
        profileServiceProvider,
        serializerProvider,
        conversationRepositoryProvider,
        keyGeneratorProvider,
        currentProfileIdProvider);
  }

  /**
   * The argument order must match the EventRepositoryImpl constructor exactly, because the two
   * EventMapper slots (third and seventh) share a type and would still compile if swapped.
   * eventMapperProvider.get() is called twice, so whether the eventMapper and payloadMapper fields
   * hold one object depends on how that provider is scoped.
   */
  public static EventRepositoryImpl newInstance(
      Provider<Labeled> labeledProvider,
      Provider<EventingApi> eventingApiProvider,
      Provider<EventMapper> eventMapperProvider,
      Provider<MessageSession> messageSessionProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<Serializer> serializerProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<SodiumKeyGenerator> keyGeneratorProvider,
      Provider<String> currentProfileIdProvider) {
    // The same mapper provider serves both mapper parameters.
    return new EventRepositoryImpl(
        labeledProvider.get(),
        eventingApiProvider.get(),
        eventMapperProvider.get(),
        messageSessionProvider.get(),
        profileServiceProvider.get(),
        serializerProvider.get(),
        eventMapperProvider.get(),
        conversationRepositoryProvider.get(),
        keyGeneratorProvider.get(),
        currentProfileIdProvider.get());
  }
}
