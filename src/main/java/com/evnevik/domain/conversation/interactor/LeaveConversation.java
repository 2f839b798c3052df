/*
 * Takes the current profile out of a conversation, looked up by id. buildObservable first cancels
 * the conversation's attachment transfer. For a group it then sends a member-left event, calls
 * createConversationRemote with the remaining participants and removes the conversation locally.
 * For a one-to-one conversation it only calls markConversationRead. Failures go through
 * resolveLeaveError, which treats a last-participant API error, a 404 and a missing conversation
 * as handled outcomes, and success emits one Unit.
 */
package com.evnevik.domain.conversation.interactor;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import com.annimon.stream.Stream;
import kotlin.Unit;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.error.ApiErrorList;
import com.evnevik.domain.error.HttpException2;
import com.evnevik.domain.messaging.attachment.transfer.TransferStateStore;
import com.evnevik.domain.message.serialization.MessageCommands;
import com.evnevik.domain.scheduling.SchedulerProvider;
import timber.log.Timber;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Use Case to remove current user from a conversation.
 */
public class LeaveConversation
        extends UseCase<LeaveConversation.LeaveConversationParams, Unit> {

    /**
     * Removed from a group's participant list by equals, so ids must match exactly.
     */
    private final String currentProfileId;
    private final ConversationRepository conversationRepository;
    private final MessageCommands groupEventSender;
    private final TransferStateStore attachmentRepository;

    public LeaveConversation(final SchedulerProvider schedulerProvider, final String currentProfileId,
                      final ConversationRepository conversationRepository,
                      final MessageCommands groupEventSender,
                      final TransferStateStore attachmentRepository) {
        super(schedulerProvider);
        this.currentProfileId = currentProfileId;
        this.conversationRepository = conversationRepository;
        this.groupEventSender = groupEventSender;
        this.attachmentRepository = attachmentRepository;
    }

    @Override
    protected Observable<Unit> buildObservable(
            final LeaveConversationParams params) {
        // The steps run in sequence. A failed lookup skips the later steps and surfaces unchanged,
        // because only the leave step has error handling.
        return conversationRepository.findConversation(params.getConversationId())
                .flatMap(this::deferLeave)
                .flatMapCompletable(this::leaveConversation)
                .andThen(Observable.just(Unit.INSTANCE));
    }

    private CompletableSource leaveConversation(final Conversation conversation) throws Exception {
        if (conversation.isGroup()) {
            // Drops every occurrence of the current id: members [me, a, b] become [a, b].
            final Completable updateCompletable = updateParticipants(conversation,
                    Stream.of(conversation.getProfileIds())
                            .filter(this::isOtherParticipant)
                            .toList());

            // Local removal runs only after the participant update completes; an error in either
            // step goes to resolveLeaveError.
            return updateCompletable
                    .andThen(conversationRepository.removeConversation(conversation))
                    .onErrorResumeNext(error -> onLeaveError(conversation, error));
        } else {
            // markConversationRead is the only call for non-group conversations, and its errors
            // take the same resolution path.
            return conversationRepository.markConversationRead(conversation)
                    .onErrorResumeNext(error -> onDeleteError(conversation, error));
        }
    }
    
    private boolean isOtherParticipant(final String participantId) {
        return !participantId.equals(currentProfileId);
    }

    private CompletableSource onLeaveError(final Conversation conversation,
                                                  final Throwable error) throws Exception {
        return resolveLeaveError(error, conversation);
    }

    private CompletableSource onDeleteError(final Conversation conversation, 
                                                   final Throwable error) throws Exception {
        return resolveLeaveError(error, conversation);
    }
    
    private Single<Conversation> deferLeave(final Conversation conversation) {
        // fromCallable defers the cancellation until subscription, and an exception from
        // cancelTransfer fails the whole chain.
        return Single.fromCallable(() -> clearLocalConversation(conversation));
    }

    private Conversation clearLocalConversation(final Conversation conversation) throws Exception {
        attachmentRepository.cancelTransfer(conversation.getId());
        return conversation;
    }

    /**
     * The checks run in a fixed order and the first match wins; any other error is passed on and
     * fails the use case.
     */
    private Completable resolveLeaveError(final Throwable error,
                                           final Conversation conversation) {
        if (isLastParticipantError(error)) {
            Timber.i("The last participant tries to leave the conversation, deleting conversation");
            return conversationRepository.markConversationRead(conversation);
        }

        if (isNotFoundError(error)) {
            Timber.i("Cannot update conversation as server returns 404, removing locally");
            return conversationRepository.removeConversation(conversation);
        }

        if (isAlreadyDeleted(error)) {
            Timber.i("Conversation already deleted");
            return Completable.complete();
        }

        return Completable.error(error);
    }

    private boolean isAlreadyDeleted(final Throwable error) {
        // The conversation no longer exists
        return error instanceof NoSuchElementException;
    }

    private Completable updateParticipants(final Conversation conversation,
                                            final List<String> participants) {
        // A conversation never sent to the backend skips both remote calls, so leaving it only
        // removes it locally.
        if (conversation.isSentToBackend()) {
            // The update starts only after the member-left event has been sent without error.
            return groupEventSender.notifyMemberLeft(conversation.getId())
                    .andThen(conversationRepository.createConversationRemote(conversation.getId(),
                            conversation.getName(), participants, null));
        }
        return Completable.complete();
    }

    private boolean isLastParticipantError(final Throwable error) {
        if (error instanceof ApiErrorList) {
            // Calling equals on the literal makes a null code yield false.
            return "too_few-conversation-conversation_memberships".equals(
                    ((ApiErrorList) error).getProfileInfo().getSecondField());
        }
        return false;
    }

    private boolean isNotFoundError(final Throwable error) {
        if (error instanceof HttpException2) {
            return ((HttpException2) error).isNotFound();
        }
        return false;
    }

    public static class LeaveConversationParams {

        private final String conversationId;

        public LeaveConversationParams(final String conversationId) {
            this.conversationId = conversationId;
        }

        public String getConversationId() {
            return conversationId;
        }

    }

}
