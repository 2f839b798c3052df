/*
 * Sends new message content into an existing conversation. buildObservable looks up the
 * conversation by the param's id, passes it with the content to the MessageSender, and emits the
 * single PlainChatMessage that the send returns.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.SingleSource;

public class SendMessageUseCase extends UseCase<SendMessageParam, PlainChatMessage> {

    private final ConversationRepository conversationRepository;
    private final MessageSender outgoingMessageQueue;

    /**
     * Package-private, so only code in this package, such as SendMessageUseCaseFactory, can
     * construct it.
     */
    SendMessageUseCase(SchedulerProvider schedulerProvider,
                       ConversationRepository conversationRepository,
                       MessageSender outgoingMessageQueue) {
        super(schedulerProvider);
        this.conversationRepository = conversationRepository;
        this.outgoingMessageQueue = outgoingMessageQueue;
    }

    @Override
    protected Observable<PlainChatMessage> buildObservable(SendMessageParam messengerMessage) {

        // flatMap runs the send only after the lookup succeeds; a lookup error ends the stream
        // without sending anything.
        return conversationRepository.findConversation(messengerMessage.getConversationId())
                .flatMap(conversation -> enqueueMessage(messengerMessage, conversation))
                .toObservable();
    }

    private SingleSource<PlainChatMessage> enqueueMessage(SendMessageParam messengerMessage, Conversation conversation) throws Exception {

        return outgoingMessageQueue.sendNewMessage(conversation, messengerMessage.getMessageContent());
    }
}
