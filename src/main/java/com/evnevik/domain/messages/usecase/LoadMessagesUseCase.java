/*
 * Use case that mutes one conversation for a snooze duration, stores the result and emits it.
 * muteConversation on the message repository returns the changed conversation, which is written
 * through the conversation repository before it is emitted. Params carries the id and the
 * SnoozeDuration whose minutes are passed on.
 */
package com.evnevik.domain.messages.usecase;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.messages.MessageRepository;
import com.evnevik.domain.notifications.model.SnoozeDuration;
import com.evnevik.domain.scheduling.SchedulerProvider;

public class LoadMessagesUseCase extends UseCase<LoadMessagesUseCase.Params, Conversation> {

    private final MessageRepository messageRepository;
    private final ConversationRepository conversationRepository;

    public LoadMessagesUseCase(SchedulerProvider schedulerProvider,
                              MessageRepository messageRepository,
                              ConversationRepository conversationRepository) {
        super(schedulerProvider);
        this.messageRepository = messageRepository;
        this.conversationRepository = conversationRepository;
    }

    @Override
    protected Observable<Conversation> buildObservable(Params params) {
        // flatMap holds the emission until updateConversation completes; if either the mute or the
        // update fails, the error ends the stream and no conversation is emitted.
        return messageRepository
                .muteConversation(params.conversationId, params.duration.getMinutes())
                .flatMap(conversation -> updateConversationAndEmit(conversation))
                .toObservable();
    }

    /**
     * andThen makes the emitted value the conversation returned by muteConversation, not a
     * reloaded copy.
     */
    private SingleSource<Conversation> updateConversationAndEmit(Conversation conversation) throws Exception {
        return conversationRepository
                .updateConversation(conversation)
                .andThen(Single.just(conversation));
    }

    public static class Params {

        private final String conversationId;
        private final SnoozeDuration duration;

        public Params(String conversationId, SnoozeDuration duration) {
            this.conversationId = conversationId;
            this.duration = duration;
        }
    }
}
