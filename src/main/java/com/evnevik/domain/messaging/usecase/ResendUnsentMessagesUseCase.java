/*
 * Marks a conversation's unsent messages in the repository and then asks the MessageSender to
 * flush its unsent messages. buildObservable builds one repository Completable from the
 * conversation id and the current time, then converts it to an Observable that emits no Boolean
 * and only completes or errors.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.util.DateTimesKt;

import io.reactivex.Observable;
import org.threeten.bp.LocalDateTime;

public class ResendUnsentMessagesUseCase extends UseCase<ResendUnsentMessagesUseCase.ResendUnsentMessagesParam, Boolean> {
    private final MessageRepository messageRepository;
    private final MessageSender outgoingMessageQueue;

    public ResendUnsentMessagesUseCase(SchedulerProvider schedulerProvider, MessageRepository messageRepository, MessageSender outgoingMessageQueue) {
        super(schedulerProvider);
        this.messageRepository = messageRepository;
        this.outgoingMessageQueue = outgoingMessageQueue;
    }

    /**
     * LocalDateTime.now() is read when the stream is built, not when it is subscribed, so a
     * delayed subscription passes the earlier time. doOnComplete runs the flush only on successful
     * completion; if the repository call errors, nothing is flushed.
     */
    @Override
    protected Observable<Boolean> buildObservable(ResendUnsentMessagesParam param) {
        // The repository call takes the conversation id, MessageStatus.NOT_SENT and a value
        // converted by DateTimesKt.toSeconds. When it completes, unsent messages are flushed through
        // outgoingMessageQueue.flushUnsentMessages.
        return messageRepository.updateMediaProgress(param.getConversationId(), MessageStatus.NOT_SENT, DateTimesKt.toSeconds(LocalDateTime.now()))
            .doOnComplete(outgoingMessageQueue::flushUnsentMessages)
                .toObservable();
    }

    /**
     * Wraps the conversation id. equals and hashCode dereference it directly, so it must not be
     * null for the param to be compared or hashed.
     */
    public static class ResendUnsentMessagesParam {
        private final String conversationId;

        public ResendUnsentMessagesParam(String conversationId) {
            this.conversationId = conversationId;
        }

        public String getConversationId() {
            return conversationId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            ResendUnsentMessagesParam other = (ResendUnsentMessagesParam) o;
            return conversationId.equals(other.conversationId);
        }

        @Override
        public int hashCode() {
            return conversationId.hashCode();
        }
    }
}
