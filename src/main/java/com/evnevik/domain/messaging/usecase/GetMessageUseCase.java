/*
 * Loads one stored message by id and exposes it as an Observable of at most one item; a lookup
 * error reaches the caller as it is.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Observable;

public class GetMessageUseCase extends UseCase<GetMessageUseCase.GetMessageUseCaseParam, PlainChatMessage> {
    private final MessageRepository chatMessageRepository;

    public GetMessageUseCase(SchedulerProvider schedulerProvider, MessageRepository chatMessageRepository) {
        super(schedulerProvider);
        this.chatMessageRepository = chatMessageRepository;
    }

    @Override
    protected Observable<PlainChatMessage> buildObservable(GetMessageUseCaseParam getMessageUseCaseParam) {
        // The repository's Single is converted directly, with no validation or status change.
        return this.chatMessageRepository.findMessage(getMessageUseCaseParam.getMessageId()).toObservable();
    }

    /**
     * Defines no equals or hashCode, so two params with the same id compare by identity.
     */
    public static class GetMessageUseCaseParam {
        private final String messageId;

        public GetMessageUseCaseParam(String messageId) {
            this.messageId = messageId;
        }

        public String getMessageId() {
            return this.messageId;
        }
    }
}
