package com.evnevik.domain.conversation.interactor;

import c.a.n;
import c.a.s;
import c.a.w;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.scheduling.SchedulerProvider;
import h.a.a_2;
import java.util.NoSuchElementException;

/**
 * Use Case to load conversation details and optionally
 * refresh them from the backend.
 */
public class GetConversation
        extends UseCase<GetConversation.GetConversationParams, Conversation> {

    private final ConversationRepository conversationRepository;

    public GetConversation(final SchedulerProvider schedulerProvider,
                    final ConversationRepository conversationRepository) {
        super(schedulerProvider);
        this.conversationRepository = conversationRepository;
    }

    @Override
    protected n<Conversation> buildUseCaseObservable(
            final GetConversationParams params) {
        a_2.b("load conversation details %s %b", params.conversationId,
                params.refreshFromRemote);
        final w<Conversation> conversationSingle = conversationRepository
                .findConversation(params.getConversationId());

        // Without a refresh, only the local copy is returned and no remote call is made.
        if (params.refreshFromRemote) {
            return conversationSingle.c(conversation ->
                    loadRemoteIfMember(params, conversationSingle, conversation))
                    .onErrorResumeNext((Throwable error) -> fallbackToRemote(params, error));
        } else {
            return conversationSingle.e();
        }
    }

    /**
     * Only conversations already sent to the backend are fetched remotely. Local-only ones are
     * returned from the local lookup.
     */
    private s<Conversation> loadRemoteIfMember(final GetConversationParams params,
                                 final w<Conversation> conversationSingle,
                                 final Conversation conversation) throws Exception {
        if (conversation.isSentToBackend()) {
            return fetchConversation(params.conversationId);
        } else {
            return conversationSingle.e();
        }
    }

    private s<Conversation> fallbackToRemote(final GetConversationParams params, final Throwable error)
            throws Exception {
        // missing locally: fetch the conversation from the backend
        if (error instanceof NoSuchElementException) {
            return fetchConversation(params.conversationId);
        } else {
            return n.error(error);
        }
    }

    /**
     * Runs archiveConversation for the id, then reads the conversation back from the repository.
     * The result is always the stored copy.
     */
    private n<Conversation> fetchConversation(final String conversationId) {
        return conversationRepository.archiveConversation(conversationId)
                .a(conversationRepository.findConversation(conversationId).e());
    }

    /**
     * Use Case parameters.
     */
    public static class GetConversationParams {
        private final String conversationId;
        /**
         * Has no getter; the enclosing use case reads it directly.
         */
        private final boolean refreshFromRemote;

        public GetConversationParams(final String conversationId,
                                     final boolean refreshFromRemote) {
            this.conversationId = conversationId;
            this.refreshFromRemote = refreshFromRemote;
        }

        public String getConversationId() {
            return conversationId;
        }
    }

}
