/*
 * Loads the stored conversations and keeps only group ones, either once from local storage or once
 * before and once after a backend sync. buildObservable builds a group-only local Single and
 * reuses it as the tail of the sync Single. The mode decides whether one or both are emitted, in
 * that order.
 */
package com.evnevik.domain.conversation.interactor;

import io.reactivex.Observable;
import io.reactivex.Single;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.scheduling.SchedulerProvider;
import java.util.List;

/**
 * Loads the list of group conversations, optionally refreshing it from the backend.
 */

public class LocalConversations
        extends UseCase<LocalConversations.LocalConversationsParams, List<Conversation>> {

    private final ConversationRepository conversationRepository;

    public LocalConversations(final SchedulerProvider schedulerProvider,
                       final ConversationRepository conversationRepository) {
        super(schedulerProvider);
        this.conversationRepository = conversationRepository;
    }

    @Override
    protected Observable<List<Conversation>> buildObservable(
            LocalConversationsParams params) {

        // Emits an empty list, not an error, when no stored conversation is a group.
        final Single<List<Conversation>> localList =
              conversationRepository.loadAllConversations()
                    .flatMapObservable(Observable::fromIterable)
                    .filter(Conversation::isGroup)
                      .toList();

        // After syncConversations, the same group-only local load runs again. The refreshed
        // result is therefore filtered exactly like the local one.
        final Single remoteList = conversationRepository.syncConversations()
                .onErrorComplete()
                .andThen(localList);

        // In FIRST_LOCAL_THAN_REMOTE the local Single is subscribed twice, once on its own and
        // once after the sync. onErrorComplete swallows a failed sync, so the second emission is
        // still the stored list.
        switch (params.getMode()) {
            case LOCAL_ONLY:
                return localList.toObservable();
            case FIRST_LOCAL_THAN_REMOTE:
                return Observable.concat(localList.toObservable(), remoteList.toObservable());
        }

        // Both enum constants return above; a null mode fails at the switch with a
        // NullPointerException instead.
        throw new IllegalArgumentException("Unexpected mode: " + params.getMode());
    }

    public static class LocalConversationsParams {

        private final LocalLoadMode mode;


        public LocalConversationsParams(final LocalLoadMode mode) {
            this.mode = mode;
        }

        public LocalLoadMode getMode() {
            return mode;
        }

    }

    public enum LocalLoadMode {
        LOCAL_ONLY,
        FIRST_LOCAL_THAN_REMOTE
    }

}
