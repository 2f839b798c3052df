/*
 * Dagger factory that builds a new ConversationRenameHandler on every get. It resolves the
 * conversation repository from its provider each time.
 */
package com.evnevik.data.eventing.handlers;

import dagger.internal.Factory;
import com.evnevik.domain.conversation.ConversationRepository;
import javax.inject.Provider;

public final class ConversationRenameHandlerFactory implements Factory<ConversationRenameHandler> {
  private final Provider<ConversationRepository> conversationRepositoryProvider;

  public ConversationRenameHandlerFactory(Provider<ConversationRepository> conversationRepositoryProvider) {
    this.conversationRepositoryProvider = conversationRepositoryProvider;
  }

  @Override
  public ConversationRenameHandler get() {
    // Delegates to the static builder so that injected and direct construction go through the same
    // path.
    return provideInstance(conversationRepositoryProvider);
  }

  public static ConversationRenameHandler provideInstance(
      Provider<ConversationRepository> conversationRepositoryProvider) {
    // Resolves the repository provider once per handler built.
    return new ConversationRenameHandler(conversationRepositoryProvider.get());
  }

  public static ConversationRenameHandlerFactory create(
      Provider<ConversationRepository> conversationRepositoryProvider) {
    return new ConversationRenameHandlerFactory(conversationRepositoryProvider);
  }
}
