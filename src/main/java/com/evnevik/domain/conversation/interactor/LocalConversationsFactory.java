/*
 * Creates LocalConversations use cases from a scheduler Provider and a conversation repository
 * Provider. get delegates to the static newInstance, which resolves both Providers on each call
 * and returns a new use case every time. createFactory only stores the Providers in a new factory.
 */
package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalConversationsFactory implements Factory<LocalConversations> {
    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<ConversationRepository> conversationRepositoryProvider;

    public LocalConversationsFactory(Provider<SchedulerProvider> schedulerProvider,
                                     Provider<ConversationRepository> conversationRepositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.conversationRepositoryProvider = conversationRepositoryProvider;
    }

    @Override
    public LocalConversations get() {
        // Every get resolves both Providers again through newInstance.
        return newInstance(schedulerProvider, conversationRepositoryProvider);
    }

    public static LocalConversations newInstance(Provider<SchedulerProvider> schedulerProvider,
                                                 Provider<ConversationRepository> conversationRepositoryProvider) {
        // The scheduler is resolved first, then the repository, matching the constructor; the
        // resolved values are not cached.
        return new LocalConversations(schedulerProvider.get(), conversationRepositoryProvider.get());
    }

    public static LocalConversationsFactory createFactory(Provider<SchedulerProvider> schedulerProvider,
                                                          Provider<ConversationRepository> conversationRepositoryProvider) {
        // Nothing is resolved until get is called on the returned factory.
        return new LocalConversationsFactory(schedulerProvider, conversationRepositoryProvider);
    }
}
