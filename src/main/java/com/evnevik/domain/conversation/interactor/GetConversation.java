/*
 * Reads one conversation from the repository by id and, when the params ask for a refresh, may
 * replace it with a copy fetched from the backend and read back from storage. buildObservable
 * picks the path: without a refresh it emits the stored conversation once. With a refresh,
 * loadRemoteIfMember decides for each conversation, and fallbackToRemote handles lookup errors.
 */
package com.evnevik.domain.conversation.interactor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.scheduling.SchedulerProvider;
import timber.log.Timber;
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
    protected Observable<Conversation> buildObservable(
            final GetConversationParams params) {
        Timber.d("load conversation details %s %b", params.conversationId,
                params.refreshFromRemote);
        // The Single is only built here. In the refresh path loadRemoteIfMember may subscribe to
        // it a second time, which repeats the lookup.
        final Single<Conversation> conversationSingle = conversationRepository
                .findConversation(params.getConversationId());

        if (params.refreshFromRemote) {
            return conversationSingle.flatMapObservable(conversation ->
                    loadRemoteIfMember(params, conversationSingle, conversation))
                    .onErrorResumeNext((Throwable error) -> fallbackToRemote(params, error));
        } else {
            return conversationSingle.toObservable();
        }
    }

    private ObservableSource<Conversation> loadRemoteIfMember(final GetConversationParams params,
                                 final Single<Conversation> conversationSingle,
                                 final Conversation conversation) throws Exception {
        // Only conversations already sent to the backend are fetched; the others are emitted again
        // from the local store as they are.
        if (conversation.isSentToBackend()) {
            return fetchConversation(params.conversationId);
        } else {
            return conversationSingle.toObservable();
        }
    }

    private ObservableSource<Conversation> fallbackToRemote(final GetConversationParams params, final Throwable error)
            throws Exception {
        // missing locally: fetch the conversation from the backend
        if (error instanceof NoSuchElementException) {
            return fetchConversation(params.conversationId);
        } else {
            return Observable.error(error);
        }
    }

    /**
     * Runs fetchConversation for the id, then reads the conversation back from the repository.
     * The result is always the stored copy.
     */
    private Observable<Conversation> fetchConversation(final String conversationId) {
        return conversationRepository.fetchConversation(conversationId)
                .andThen(conversationRepository.findConversation(conversationId).toObservable());
    }

    /**
     * Use Case parameters.
     */
    public static class GetConversationParams {
        private final String conversationId;
        /**
         * When false, the backend is never contacted, even if the conversation is missing locally.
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
