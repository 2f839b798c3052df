/*
 * Creates ListConversations use cases from four injected Providers: scheduler, conversation
 * repository, message repository and media type checker. get goes through the static newInstance,
 * which resolves all four Providers each time, so every get builds a separate use case.
 * createFactory wraps the Providers without resolving them and leaves that to get.
 */
package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ListConversationsFactory implements Factory<ListConversations> {
    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<ConversationRepository> conversationRepositoryProvider;

    /**
     * Provides the repository that the use case queries for each conversation's recent messages.
     */
    private final Provider<MessageRepository> participantRepositoryProvider;

    /**
     * Provides the checker consulted for photo, document and video attachments when messages are
     * paired with download info.
     */
    private final Provider<MediaTypeChecker> mediaRepositoryProvider;

    public ListConversationsFactory(Provider<SchedulerProvider> schedulerProvider,
                                    Provider<ConversationRepository> conversationRepositoryProvider,
                                    Provider<MessageRepository> participantRepositoryProvider,
                                    Provider<MediaTypeChecker> mediaRepositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.conversationRepositoryProvider = conversationRepositoryProvider;
        this.participantRepositoryProvider = participantRepositoryProvider;
        this.mediaRepositoryProvider = mediaRepositoryProvider;
    }

    @Override
    public ListConversations get() {
        // Delegates to newInstance, so the Providers are resolved again on every get.
        return newInstance(schedulerProvider, conversationRepositoryProvider, participantRepositoryProvider, mediaRepositoryProvider);
    }

    public static ListConversations newInstance(Provider<SchedulerProvider> schedulerProvider,
                                                Provider<ConversationRepository> conversationRepositoryProvider,
                                                Provider<MessageRepository> participantRepositoryProvider,
                                                Provider<MediaTypeChecker> mediaRepositoryProvider) {
        // The Providers are resolved in constructor order. The instances are not kept, so repeated
        // calls receive whatever objects the Providers hand out each time.
        return new ListConversations(schedulerProvider.get(), conversationRepositoryProvider.get(), participantRepositoryProvider.get(), mediaRepositoryProvider.get());
    }

    public static ListConversationsFactory createFactory(Provider<SchedulerProvider> schedulerProvider,
                                                         Provider<ConversationRepository> conversationRepositoryProvider,
                                                         Provider<MessageRepository> participantRepositoryProvider,
                                                         Provider<MediaTypeChecker> mediaRepositoryProvider) {
        // The new factory holds the same Provider references passed in here.
        return new ListConversationsFactory(schedulerProvider, conversationRepositoryProvider, participantRepositoryProvider, mediaRepositoryProvider);
    }
}
