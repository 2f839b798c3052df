package com.evnevik.domain.messages.usecase;

import c.a.Observable;
import c.a.Single;
import c.a.SingleSource;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.messages.MessageRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import org.c.a.g_2;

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

        // The chain starts with markRead on the id. The conversation found for that same id then
        // passes through applyMute and is stored through updateAndEmit.
        return messageRepository
                .markRead(conversationId)
                .a(conversationRepository.findConversation(conversationId))
                .e(MuteConversationUseCase::applyMute)
                .a(conversation -> updateAndEmit(conversation))
                .e();
    }

    /**
     * Builds a changed copy instead of editing the input. It sets mutedUntil to g_2.a and
     * muteState to DISABLED; the other fields stay as toBuilder carries them.
     */
    private static Conversation applyMute(final Conversation conversation) throws Exception {
        return conversation
                .toBuilder()
                .mutedUntil(g_2.a)
                .muteState(Conversation.MuteState.DISABLED).build();
    }

    private SingleSource<Conversation> updateAndEmit(Conversation conversation) throws Exception {
        return conversationRepository
                .updateConversation(conversation)
                .a(Single.a(conversation));
    }

}
