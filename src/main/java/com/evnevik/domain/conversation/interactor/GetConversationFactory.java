/*
 * Creates GetConversation use cases from a scheduler Provider and a conversation repository
 * Provider. get goes through the static newInstance, which resolves both Providers on every call,
 * so each get returns a new use case. createFactory only wraps the Providers.
 */
package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetConversationFactory implements Factory<GetConversation> {
    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<ConversationRepository> conversationRepositoryProvider;

    public GetConversationFactory(Provider<SchedulerProvider> schedulerProvider,
                                  Provider<ConversationRepository> conversationRepositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.conversationRepositoryProvider = conversationRepositoryProvider;
    }

    @Override
    public GetConversation get() {
        return newInstance(schedulerProvider, conversationRepositoryProvider);
    }

    public static GetConversation newInstance(Provider<SchedulerProvider> schedulerProvider,
                                              Provider<ConversationRepository> conversationRepositoryProvider) {
        // The Providers are resolved in constructor order, scheduler first, and nothing is cached
        // between calls.
        return new GetConversation(schedulerProvider.get(), conversationRepositoryProvider.get());
    }

    public static GetConversationFactory createFactory(Provider<SchedulerProvider> schedulerProvider,
                                                       Provider<ConversationRepository> conversationRepositoryProvider) {
        // No Provider is resolved here; that waits for the first get.
        return new GetConversationFactory(schedulerProvider, conversationRepositoryProvider);
    }
}
