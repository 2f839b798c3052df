/*
 * Dagger factory that supplies the MessageSession binding. It asks its provider for a
 * MessageSessionImpl and passes it through MessagingModule.bindMessageRepository, which returns
 * the same object. Consumers of MessageSession therefore receive whatever instance the
 * MessageSessionImpl provider gives. The result is checked to be non-null before it is returned.
 */
package com.evnevik.data.messaging.provider;

import com.evnevik.data.messaging.MessageSession;
import com.evnevik.data.messaging.MessageSessionImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MessageRepositoryFactory implements Factory<MessageSession> {
  private final MessagingModule module;

  private final Provider<MessageSessionImpl> conversationRepositoryProvider;

  public MessageRepositoryFactory(MessagingModule module,
      Provider<MessageSessionImpl> conversationRepositoryProvider) {
    this.module = module;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
  }

  @Override
  public MessageSession get() {
    return provide(module, conversationRepositoryProvider);
  }

  public static MessageSession provide(MessagingModule module,
      Provider<MessageSessionImpl> conversationRepositoryProvider) {
    return provide(module, conversationRepositoryProvider.get());
  }

  public static MessageRepositoryFactory create(MessagingModule module,
      Provider<MessageSessionImpl> conversationRepositoryProvider) {
    return new MessageRepositoryFactory(module, conversationRepositoryProvider);
  }

  public static MessageSession provide(MessagingModule module,
      MessageSessionImpl repository) {
    // bindMessageRepository returns its argument, so this check fails only when the provider
    // itself yields null.
    return Preconditions.checkNotNull(module.bindMessageRepository(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
