package com.evnevik.domain.messages.usecase;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.messages.MessageRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import org.threeten.bp.LocalDateTime;

public class MuteConversationUseCase extends UseCase<String, Conversation> {

    private final MessageRepository messageRepository;
    private final ConversationRepository conversationRepository;

    public MuteConversationUseCase(SchedulerProvider schedulerProvider,
                               MessageRepository messageRepository,
                               ConversationRepository conversationRepository) {
        super(schedulerProvider);
        this.messageRepository = messageRepository;
        this.conversationRepository = conversationRepository;
    }

    @Override
    protected Observable<Conversation> buildObservable(String conversationId) {

        // The chain starts with unmuteConversation on the id. The conversation found for that same id then
        // passes through applyMute and is stored through updateAndEmit.
        return messageRepository
                .unmuteConversation(conversationId)
                .andThen(conversationRepository.findConversation(conversationId))
                .map(MuteConversationUseCase::applyMute)
                .flatMap(conversation -> updateAndEmit(conversation))
                .toObservable();
    }

    /**
     * Builds a changed copy instead of editing the input. It sets mutedUntil to LocalDateTime.MIN and
     * muteState to DISABLED; the other fields stay as toBuilder carries them.
     */
    private static Conversation applyMute(final Conversation conversation) throws Exception {
        return conversation
                .toBuilder()
                .setMutedUntil(LocalDateTime.MIN)
                .setMutedState(Conversation.MutedState.DISABLED).build();
    }

    private SingleSource<Conversation> updateAndEmit(Conversation conversation) throws Exception {
        return conversationRepository
                .updateConversation(conversation)
                .andThen(Single.just(conversation));
    }

}
