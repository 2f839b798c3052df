/*
 * Dagger factory for MessageEditedHandler: get calls createInstance, which resolves the repository
 * provider and constructs a new handler each time. Each handler owns its own PublishProcessor, so
 * subscribers to one instance's observeEditedEvents see nothing that another instance publishes.
 */
package com.evnevik.data.eventing.handlers;

import com.evnevik.domain.messaging.MessageRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MessageEditedHandlerFactory implements Factory<MessageEditedHandler> {
  private final Provider<MessageRepository> chatMessageRepositoryProvider;

  public MessageEditedHandlerFactory(Provider<MessageRepository> chatMessageRepositoryProvider) {
    this.chatMessageRepositoryProvider = chatMessageRepositoryProvider;
  }

  @Override
  public MessageEditedHandler get() {
    return createInstance(chatMessageRepositoryProvider);
  }

  public static MessageEditedHandlerFactory create(
      Provider<MessageRepository> chatMessageRepositoryProvider) {
    return new MessageEditedHandlerFactory(chatMessageRepositoryProvider);
  }

  public static MessageEditedHandler createInstance(
      Provider<MessageRepository> chatMessageRepositoryProvider) {
    return new MessageEditedHandler(chatMessageRepositoryProvider.get());
  }
}
