/*
 * Emits updates from the outgoing message sender for a single conversation. buildObservable takes
 * the sender's update stream and keeps a message only when its header's conversation id equals the
 * id in FilterMessagesBySenderParams. The constructor is package-private, so instances come from
 * code in this package such as the factory.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Observable;

public class FilterMessagesBySenderUseCase extends UseCase<FilterMessagesBySenderUseCase.FilterMessagesBySenderParams, PlainChatMessage> {

    private final MessageSender outgoingMessageQueue;

    FilterMessagesBySenderUseCase(SchedulerProvider schedulerProvider, MessageSender outgoingMessageQueue) {
        super(schedulerProvider);
        this.outgoingMessageQueue = outgoingMessageQueue;
    }

    @Override
    protected Observable<PlainChatMessage> buildObservable(FilterMessagesBySenderParams params) {
        return outgoingMessageQueue.observeMessageUpdates()
                .filter(message -> matchesSender(params, message));
    }

    private static boolean matchesSender(FilterMessagesBySenderParams params, PlainChatMessage message) throws Exception {
        // The comparison uses the header's conversation id, so senderId must hold a conversation
        // id. A null header id throws here and fails the stream.
        return message.getHeader().getConversationId().equals(params.getSenderId());
    }

    public static class FilterMessagesBySenderParams {
        private final String senderId;

        public FilterMessagesBySenderParams(String senderId) {
            this.senderId = senderId;
        }

        public String getSenderId() {
            return senderId;
        }
    }
}
