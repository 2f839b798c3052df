/*
 * Supplies LeaveConversation use cases from five injected Providers. get calls the static
 * newInstance, which resolves every Provider at that moment and passes the values to the
 * constructor, so each get yields a new use case with freshly obtained dependencies. createFactory
 * builds the factory itself without resolving anything.
 */
package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.messaging.attachment.transfer.TransferStateStore;
import com.evnevik.domain.message.serialization.MessageCommands;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LeaveConversationFactory implements Factory<LeaveConversation> {
    private final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Provides the profile id that the use case strips from group participant lists; it is read
     * once for each use case created.
     */
    private final Provider<String> currentProfileIdProvider;

    private final Provider<ConversationRepository> conversationRepositoryProvider;

    /**
     * Provides the sender of the member-left event that goes out before a group's participant
     * update.
     */
    private final Provider<MessageCommands> groupEventSenderProvider;

    /**
     * Provides the store whose transfer for the conversation is cancelled before the conversation
     * is left.
     */
    private final Provider<TransferStateStore> attachmentRepositoryProvider;

    public LeaveConversationFactory(Provider<SchedulerProvider> schedulerProvider,
                                    Provider<String> currentProfileIdProvider,
                                    Provider<ConversationRepository> conversationRepositoryProvider,
                                    Provider<MessageCommands> groupEventSenderProvider,
                                    Provider<TransferStateStore> attachmentRepositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.currentProfileIdProvider = currentProfileIdProvider;
        this.conversationRepositoryProvider = conversationRepositoryProvider;
        this.groupEventSenderProvider = groupEventSenderProvider;
        this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    }

    @Override
    public LeaveConversation get() {
        // Delegates to newInstance, so every get resolves all five Providers again.
        return newInstance(schedulerProvider, currentProfileIdProvider, conversationRepositoryProvider, groupEventSenderProvider, attachmentRepositoryProvider);
    }

    public static LeaveConversation newInstance(Provider<SchedulerProvider> schedulerProvider,
                                                Provider<String> currentProfileIdProvider,
                                                Provider<ConversationRepository> conversationRepositoryProvider,
                                                Provider<MessageCommands> groupEventSenderProvider,
                                                Provider<TransferStateStore> attachmentRepositoryProvider) {
        // The Providers are resolved left to right in constructor order. Nothing is cached, so a
        // Provider that returns new objects gives each use case its own.
        return new LeaveConversation(schedulerProvider.get(), currentProfileIdProvider.get(), conversationRepositoryProvider.get(), groupEventSenderProvider.get(), attachmentRepositoryProvider.get());
    }

    public static LeaveConversationFactory createFactory(Provider<SchedulerProvider> schedulerProvider,
                                                         Provider<String> currentProfileIdProvider,
                                                         Provider<ConversationRepository> conversationRepositoryProvider,
                                                         Provider<MessageCommands> groupEventSenderProvider,
                                                         Provider<TransferStateStore> attachmentRepositoryProvider) {
        // The new factory keeps the given Provider references and resolves them only when get is
        // called.
        return new LeaveConversationFactory(schedulerProvider, currentProfileIdProvider, conversationRepositoryProvider, groupEventSenderProvider, attachmentRepositoryProvider);
    }
}
